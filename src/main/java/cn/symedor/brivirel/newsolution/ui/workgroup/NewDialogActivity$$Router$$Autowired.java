/*
 * Fills a NewDialogActivity's gID and groupName fields from the "groupID" and "groupName" string
 * extras of its launching Intent. inject casts its argument, so it must be given that activity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class NewDialogActivity$$Router$$Autowired implements ISyringe {
    private JsonService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = JsonService.Factory.getInstance().create();
        NewDialogActivity substitute = (NewDialogActivity)target;
        substitute.gID = substitute.getIntent().getStringExtra("groupID");
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    }
}
