/*
 * Ties the shared payment view model to PaymentActivity: after the activity becomes the lifecycle
 * owner, each _payPassState change reaches resetPayPassView.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.app.Application;

public class PaymentManageViewModel extends PaymentViewModel<PaymentActivity> {

    public PaymentManageViewModel(Application application) {
        super(application);
    }

    @Override
    public void setLifecycleOwner(PaymentActivity owner) {
        super.setLifecycleOwner(owner);
        _payPassState.observe(owner, owner::resetPayPassView);
    }
}
