// Stand-in for the pull-to-refresh library's label setter (thirdparty.com.handmark.pulltorefresh.library.ILoadingLayout).
package thirdparty.com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
