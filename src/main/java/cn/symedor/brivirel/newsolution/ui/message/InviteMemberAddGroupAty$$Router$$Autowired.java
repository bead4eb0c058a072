/*
 * Copies the "groupID" string extra from the target activity's launching Intent into its groupID
 * field; target must be an InviteMemberAddGroupAty, or the cast throws ClassCastException.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class InviteMemberAddGroupAty$$Router$$Autowired implements ISyringe {
  private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
    InviteMemberAddGroupAty substitute = (InviteMemberAddGroupAty)target;
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
  }
}
