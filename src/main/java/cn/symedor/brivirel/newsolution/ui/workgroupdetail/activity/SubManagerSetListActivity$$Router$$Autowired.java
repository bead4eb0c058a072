/*
 * Copies the route extras from the target activity's launch intent into its fields:
 * projectDepartmentID is read as a string, while adminLevel and companyType fall back to their
 * current field values when the intent carries no such extra.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import com.luojilab.component.componentlib.router.ISyringe;
import com.luojilab.component.componentlib.service.JsonService;

public class SubManagerSetListActivity$$Router$$Autowired implements ISyringe {
  private JsonService jsonService;

  @Override
  public void inject(Object target) {
    jsonService = JsonService.Factory.getInstance().create();
    SubManagerSetListActivity substitute = (SubManagerSetListActivity)target;
    substitute.projectDepartmentID = substitute.getIntent().getStringExtra("projectDepartmentID");
    substitute.adminLevel = substitute.getIntent().getIntExtra("adminLevel", substitute.adminLevel);
    substitute.companyType = substitute.getIntent().getIntExtra("companyType", substitute.companyType);
  }
}
