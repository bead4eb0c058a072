/*
 * Fills a RedPacketsEventAty's @Autowired fields from the Intent that started it, reading one
 * extra per field under the field's own name. String extras come back null when absent, while
 * jumpType and giveTarget fall back to their current field values, which are 0 unless something
 * set them earlier. Passing anything other than a RedPacketsEventAty to inject fails at the cast.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class RedPacketsEventAty$$Router$$Autowired implements ISyringe {
  private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
    RedPacketsEventAty substitute = (RedPacketsEventAty)target;
    substitute.loadUrl = substitute.getIntent().getStringExtra("loadUrl");
    substitute.modulePath = substitute.getIntent().getStringExtra("modulePath");
    substitute.ruleID = substitute.getIntent().getStringExtra("ruleID");
    substitute.bonusTitle = substitute.getIntent().getStringExtra("bonusTitle");
    substitute.bonusDes = substitute.getIntent().getStringExtra("bonusDes");
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType", substitute.jumpType);
    substitute.giveTarget = substitute.getIntent().getIntExtra("giveTarget", substitute.giveTarget);
    substitute.bonusContent = substitute.getIntent().getStringExtra("bonusContent");
  }
}
