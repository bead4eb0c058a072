/*
 * Copies the launching intent's extras into AccumulateRedPacketsAty's fields: isSingle keeps its
 * current value when the extra is absent, while the three id strings become null.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class AccumulateRedPacketsAty$$Router$$Autowired implements ISyringe{

  private JsonService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = JsonService.Factory.getInstance().create();
		// The target must be an AccumulateRedPacketsAty, otherwise this cast throws
		// ClassCastException.
		AccumulateRedPacketsAty substitute = (AccumulateRedPacketsAty) target;
    substitute.isSingle = substitute.getIntent().getIntExtra("isSingle", substitute.isSingle);
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
    substitute.cumulationID = substitute.getIntent().getStringExtra("cumulationID");
    substitute.ruleID = substitute.getIntent().getStringExtra("ruleID");
	}
}
