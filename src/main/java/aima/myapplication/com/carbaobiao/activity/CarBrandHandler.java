package aima.myapplication.com.carbaobiao.activity;

import android.widget.Toast;

import com.a.a.a.f;

class CarBrandHandler extends f {
  final SortListActivity activity;
  CarBrandHandler(SortListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(String content) {
    super.a(content);
    System.out.println("url_getCarBrand:" + content);
    activity.parseBrandResponse(content);

  }

  @Override
  public void a(Throwable paramThrowable, String content) {
    super.a(paramThrowable, content);
    Toast.makeText(activity.getApplicationContext(), "操作失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
  }
}
