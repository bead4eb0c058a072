// Stand-in for luojilab DDComponent's ISyringe (com.luojilab.component.componentlib.router, not served): what the
// generated X$$Router$$Autowired classes implement.
package com.luojilab.component.componentlib.router;

public interface ISyringe {
    void inject(Object target);
}
