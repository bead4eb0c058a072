/*
 * Copies the launching Intent's extras into the @Autowired fields of XZJSBridgeWebViewAty, one
 * field per extra, each read under a key equal to the field name. The activity's onCreate asks
 * AutowiredService to autowire it right after setContentView. Its later steps depend on these
 * fields being filled first: building the bridge API, choosing the HTML bundle and answering
 * basicData.
 */
package cn.symedor.brivirel.jsbridge;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class XZJSBridgeWebViewAty$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    // The cast requires the target to be an XZJSBridgeWebViewAty; any other object fails here with
    // ClassCastException before any field is touched.
    XZJSBridgeWebViewAty substitute = (XZJSBridgeWebViewAty)target;
    // Int extras pass the field's current value as the default, so a missing key keeps the field
    // initializer: timeType stays 1 when "timeType" is absent, and the other ints stay 0.
    substitute.moduleType = substitute.getIntent().getIntExtra("moduleType", substitute.moduleType);
    // String extras have no default, so an absent key always writes null over the field, even if
    // it held a value.
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
    substitute.clientID = substitute.getIntent().getStringExtra("clientID");
    substitute.cityCode = substitute.getIntent().getStringExtra("cityCode");
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.planType = substitute.getIntent().getIntExtra("planType", substitute.planType);
    substitute.timeType = substitute.getIntent().getIntExtra("timeType", substitute.timeType);
    substitute.planID = substitute.getIntent().getStringExtra("planID");
    substitute.itemID = substitute.getIntent().getStringExtra("itemID");
    substitute.subItemID = substitute.getIntent().getStringExtra("subItemID");
    substitute.isComment = substitute.getIntent().getIntExtra("isComment", substitute.isComment);
    substitute.location = substitute.getIntent().getIntExtra("location", substitute.location);
    substitute.createPage = substitute.getIntent().getIntExtra("createPage", substitute.createPage);
    // Long extras follow the same rule as ints: startTime and endTime keep their current values
    // (0) when the key is missing.
    substitute.startTime = substitute.getIntent().getLongExtra("startTime", substitute.startTime);
    substitute.endTime = substitute.getIntent().getLongExtra("endTime", substitute.endTime);
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType", substitute.jumpType);
    substitute.bonusID = substitute.getIntent().getStringExtra("bonusID");
    substitute.ruleID = substitute.getIntent().getStringExtra("ruleID");
    substitute.modulePath = substitute.getIntent().getStringExtra("modulePath");
    substitute.freeID = substitute.getIntent().getStringExtra("freeID");
    // This key matches the explicit name given in @Autowired(name = "levelId") on the activity
    // field.
    substitute.levelId = substitute.getIntent().getStringExtra("levelId");
    substitute.moduleName = substitute.getIntent().getStringExtra("moduleName");
    substitute.moduleCode = substitute.getIntent().getStringExtra("moduleCode");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.faId = substitute.getIntent().getStringExtra("faId");
    substitute.listId = substitute.getIntent().getStringExtra("listId");
    substitute.troubleIndex = substitute.getIntent().getIntExtra("troubleIndex", substitute.troubleIndex);
    substitute.itemIndex = substitute.getIntent().getIntExtra("itemIndex", substitute.itemIndex);
    substitute.checkedIndex = substitute.getIntent().getIntExtra("checkedIndex", substitute.checkedIndex);
    substitute.arrangementId = substitute.getIntent().getStringExtra("arrangementId");
    substitute.contentId = substitute.getIntent().getStringExtra("contentId");
    substitute.articleId = substitute.getIntent().getStringExtra("articleId");
  }
}
