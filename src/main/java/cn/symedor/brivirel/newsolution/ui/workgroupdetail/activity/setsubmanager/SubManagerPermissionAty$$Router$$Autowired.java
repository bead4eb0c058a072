/*
 * Fills a SubManagerPermissionAty's router-injected fields from the Intent that launched it.
 * groupID is read as a string, while adminLevel and companyType are read as ints that keep their
 * current field values when the extra is absent. The cast throws if the target is another type.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class SubManagerPermissionAty$$Router$$Autowired implements ISyringe {
  private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
    SubManagerPermissionAty t = (SubManagerPermissionAty)target;
    t.groupID = t.getIntent().getStringExtra("groupID");
    t.adminLevel = t.getIntent().getIntExtra("adminLevel", t.adminLevel);
    t.companyType = t.getIntent().getIntExtra("companyType", t.companyType);
  }
}
