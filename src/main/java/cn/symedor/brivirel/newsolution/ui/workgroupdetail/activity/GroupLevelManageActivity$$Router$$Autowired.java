/*
 * Fills the routed activity's groupID field from the launching intent's "groupID" string extra
 * when inject is called with that activity; the JSON service is created but not otherwise read
 * here.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class GroupLevelManageActivity$$Router$$Autowired implements ISyringe {
  private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
    GroupLevelManageActivity substitute = (GroupLevelManageActivity)target;
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
  }
}
