/*
 * A HomeFra whose factory stores the page type in its arguments under the "value" key.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;

public class FindFra extends HomeFra {

    public static FindFra newInstance(int pageType) {
        FindFra fra = new FindFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", pageType);
        fra.setArguments(bundle);
        return fra;
    }
}
