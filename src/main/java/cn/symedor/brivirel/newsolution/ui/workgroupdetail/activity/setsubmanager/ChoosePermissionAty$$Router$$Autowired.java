/*
 * Copies the launching intent's "groupID" and "chooseModuleStr" string extras into a
 * ChoosePermissionAty; chooseModuleStr carries the JSON array of module types that are already
 * selected.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class ChoosePermissionAty$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    ChoosePermissionAty substitute = (ChoosePermissionAty) target;
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
    substitute.chooseModuleStr = substitute.getIntent().getStringExtra("chooseModuleStr");
  }
}
