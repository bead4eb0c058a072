/*
 * Fills VoteDismissActivity's groupID, messageID, dismissID and requestID from the string extras
 * of the Intent that started it, and a missing extra leaves its field null. The cast throws
 * ClassCastException for any other target type.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class VoteDismissActivity$$Router$$Autowired implements ISyringe {
  private JsonService serializationService;

  @Override
  public void inject(Object target1) {
    serializationService = JsonService.Factory.getInstance().create();
    VoteDismissActivity target = (VoteDismissActivity) target1;
    target.groupID = target.getIntent().getStringExtra("groupID");
    target.messageID = target.getIntent().getStringExtra("messageID");
    target.dismissID = target.getIntent().getStringExtra("dismissID");
    target.requestID = target.getIntent().getStringExtra("requestID");
  }
}
