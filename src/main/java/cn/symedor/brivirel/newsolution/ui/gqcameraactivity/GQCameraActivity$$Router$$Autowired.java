/*
 * Injects router parameters into the camera screen: inject casts the target to GQCameraActivity
 * and sets maxNum from the "maxNum" intent extra, keeping the field's current value when that
 * extra is absent.
 */
package cn.symedor.brivirel.newsolution.ui.gqcameraactivity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class GQCameraActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;
  
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    GQCameraActivity substitute = (GQCameraActivity)target;
    substitute.maxNum = substitute.getIntent().getIntExtra("maxNum", substitute.maxNum);
  }
}
