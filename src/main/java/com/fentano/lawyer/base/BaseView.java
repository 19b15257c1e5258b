/*
 * Contract a view offers its presenter: the API service and the hosting base activity.
 */
package com.fentano.lawyer.base;

import com.fentano.lawyer.rest.ApiManagerService;

public interface BaseView {

    ApiManagerService getApiManager();

    FentanoLawyerBaseActivity getBaseActivity();
}
