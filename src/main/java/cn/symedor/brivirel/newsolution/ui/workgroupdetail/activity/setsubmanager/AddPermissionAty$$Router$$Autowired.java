/*
 * Copies the launching intent's extras into an AddPermissionAty: the "groupID" string, and the
 * "companyType" int, which keeps the field's current value when that extra is absent.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class AddPermissionAty$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    AddPermissionAty substitute = (AddPermissionAty) target;
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
    substitute.companyType = substitute.getIntent().getIntExtra("companyType", substitute.companyType);
  }
}
