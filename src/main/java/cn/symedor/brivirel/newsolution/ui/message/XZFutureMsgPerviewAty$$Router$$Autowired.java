/*
 * Copies the launching intent's "msgTemplateId" string extra into the activity's msgTemplateId
 * field by casting target to XZFutureMsgPerviewAty. getStringExtra gives null when the extra is
 * absent, and the activity then shows its built-in sample cards.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

//（模板页面子消息预览页的参数加载类）
public class XZFutureMsgPerviewAty$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {

    jsonService = JsonService.Factory.getInstance().create();
    XZFutureMsgPerviewAty substitute = (XZFutureMsgPerviewAty)target;
    substitute.msgTemplateId = substitute.getIntent().getStringExtra("msgTemplateId");
    
  }



}
