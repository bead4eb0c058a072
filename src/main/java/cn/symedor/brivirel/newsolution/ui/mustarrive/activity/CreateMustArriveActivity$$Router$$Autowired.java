/*
 * Copies the launching Intent's extras into the routed fields of a CreateMustArriveActivity;
 * inject takes the target as Object and casts it, so passing any other object throws
 * ClassCastException.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class CreateMustArriveActivity$$Router$$Autowired implements ISyringe {
  private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
    CreateMustArriveActivity substitute = (CreateMustArriveActivity)target;
    // Int and boolean extras fall back to the field's current value when the key is absent; the
    // string extras read below become null instead.
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
    substitute.fromData = substitute.getIntent().getStringExtra("fromData");
    substitute.fromChatOnWork = substitute.getIntent().getBooleanExtra("fromChatOnWork", substitute.fromChatOnWork);
    substitute.showContent = substitute.getIntent().getStringExtra("showContent");
    substitute.userDataGroupID = substitute.getIntent().getStringExtra("userDataGroupID");
    substitute.userDataHandlePath = substitute.getIntent().getStringExtra("userDataHandlePath");
  }
}
