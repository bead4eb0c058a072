/*
 * Copies the launch Intent's extras into the activity's routed fields. A missing groupID extra
 * leaves groupID null. A missing adminGroupID or companyType extra leaves that field unchanged,
 * because the field's current value is passed as the default.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class EditSubManagerActicity$$Router$$Autowired implements ISyringe {
    private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
    cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.EditSubManagerActicity substitute = (cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager.EditSubManagerActicity)target;
    substitute.groupID = substitute.getIntent(). getStringExtra("groupID");
    substitute.adminGroupID = substitute.getIntent(). getIntExtra("adminGroupID", substitute.adminGroupID);
    substitute.companyType = substitute.getIntent(). getIntExtra("companyType", substitute.companyType);
  }
}
