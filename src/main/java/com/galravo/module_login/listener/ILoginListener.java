/*
 * Login success callback that receives the token and the parsed SalesmanInfo, with further
 * callbacks inherited from IStBaseListener.
 */
package com.galravo.module_login.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.SalesmanInfo;

public interface ILoginListener extends IStBaseListener {
    void onSuccess(String token, SalesmanInfo salesmanInfo);
}
