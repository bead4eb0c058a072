/*
 * Copies the int intent extra "isHistory" into the target MessageBenefitActivity's isHistory field
 * when inject is called. If the extra is absent, the field keeps the value it already had.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class MessageBenefitActivity$$Router$$Autowired implements ISyringe {
    private JsonService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = JsonService.Factory.getInstance().create();
        MessageBenefitActivity substitute = (MessageBenefitActivity)target;
        substitute.isHistory = substitute.getIntent().getIntExtra("isHistory", substitute.isHistory);
        
    }
}
