/*
 * Binder that MyService.onBind returns. It hands clients the service instance and marks the
 * service as bound when they fetch it.
 */
package aima.myapplication.com.carbaobiao.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
    final MyService service;

    public ServiceBinder(MyService service) {
        this.service = service;
    }

    public MyService getService() {
        service.bound = true;
        return service;
    }
}
