package cn.symedor.brivirel;

import cn.symedor.brivirel.stubserver.StubBackend;

/**
 * The app under test: UnionApplication with its server setting (Sp_AppUrl) pointed at the backend
 * stand-in before the app starts, so Constant reads this machine's address when it first loads.
 */
public class TestUnionApplication extends UnionApplication {
    @Override
    public void onCreate() {
        StubBackend.get().pointApp(this);
        super.onCreate();
    }
}
