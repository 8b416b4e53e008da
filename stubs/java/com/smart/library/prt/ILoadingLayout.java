// Stand-in for the old helper library com.smart.library: prt.ILoadingLayout (pull-to-refresh labels)
package com.smart.library.prt;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
