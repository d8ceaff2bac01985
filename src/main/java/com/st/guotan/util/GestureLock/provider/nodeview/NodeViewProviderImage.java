/*
 * Builds node views from four background ids and four arrow ids, one per status in the order
 * normal, moving, error, correct. The Builder fills the id arrays, and each initChildView call
 * creates a new node view from them.
 */
package com.st.guotan.util.GestureLock.provider.nodeview;

import android.content.Context;

import com.st.guotan.util.GestureLock.nodeview.GestureLockNodeView;

/**
 * 用图片资源画点的 provider，四种状态各一张背景图和一张箭头图
 */
public class NodeViewProviderImage implements NodeViewProvider {
    private Context context;
    /**
     * The default arrays are all zeros, which load no drawables, so nodes draw nothing until the
     * builder sets ids.
     */
    private int[] bgResIds = new int[4];
    private int[] arrowResIds = new int[4];

    private NodeViewProviderImage(Context context) {
        this.context = context;
    }

    @Override
    public GestureLockNodeView initChildView() {
        return new GestureLockNodeView(context, bgResIds, arrowResIds);
    }

    public static class Builder {
        private NodeViewProviderImage provider;

        public Builder(Context context) {
            // The builder holds a single provider, so build returns the same object each time, and
            // setter calls made after build still change it.
            provider = new NodeViewProviderImage(context);
        }

        /**
         * 背景图：正常、绘制中、错误、正确
         */
        public Builder setLockIconBgDrawables(int normal, int moving, int error, int correct) {
            provider.bgResIds = new int[]{normal, moving, error, correct};
            return this;
        }

        /**
         * 箭头图：正常、绘制中、错误、正确
         */
        public Builder setLockIconArrowDrawables(int normal, int moving, int error, int correct) {
            provider.arrowResIds = new int[]{normal, moving, error, correct};
            return this;
        }

        public NodeViewProviderImage build() {
            return provider;
        }
    }
}
