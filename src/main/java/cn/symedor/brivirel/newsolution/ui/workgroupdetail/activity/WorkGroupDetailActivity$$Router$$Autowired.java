/*
 * Copies the "projectDepartmentID" string extra from the launch intent of the target
 * WorkGroupDetailActivity into that activity's projectDepartmentID field, after casting the target
 * to that activity type.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class WorkGroupDetailActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    WorkGroupDetailActivity substitute = (WorkGroupDetailActivity)target;
    substitute.projectDepartmentID = substitute.getIntent().getStringExtra("projectDepartmentID");
  }
}
