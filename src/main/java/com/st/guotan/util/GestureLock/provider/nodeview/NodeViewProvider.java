/*
 * Lets callers supply the view used for each node of the gesture lock.
 */
package com.st.guotan.util.GestureLock.provider.nodeview;

import com.st.guotan.util.GestureLock.nodeview.GestureLockNodeView;

/**
 * 外部创建View Node的provider，方便用户自定义Node View样式
 */

public interface NodeViewProvider {
    public GestureLockNodeView initChildView();
}
