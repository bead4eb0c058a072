/*
 * Copies the intent extras into an ActivationMemberActivity. projectDepartmentID is read as a
 * string, which is null when the extra is absent. labour is read as an int that keeps the field's
 * current value when the extra is missing.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class ActivationMemberActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;


  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    ActivationMemberActivity substitute = (ActivationMemberActivity)target;
    substitute.projectDepartmentID = substitute.getIntent().getStringExtra("projectDepartmentID");
    substitute.labour = substitute.getIntent().getIntExtra("labour", substitute.labour);
  }
}
