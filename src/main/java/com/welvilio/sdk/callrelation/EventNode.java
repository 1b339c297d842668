/*
 * Represents a node of a call-relation tree keyed by uuid. Each node holds a method name, a node
 * type, the event bean first received for it and the list of related beans collected from its
 * children. A node links to its immediate parent through getParent and, through the public parent
 * field, directly to the tree root, which holds the counts for the whole tree. addChild caps a
 * tree at 200 counted children and raises both root counters, and DataCenterService lowers
 * closeNodeCount as child beans arrive, so zero means every counted child has reported. hasAndroid
 * separately reports, and caches, whether Android classes can be loaded.
 */
package com.welvilio.sdk.callrelation;

import com.welvilio.sdk.agent.business.entity.ActionEventInfoBean;
import com.welvilio.sdk.agent.business.entity.EventBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EventNode {
    /**
     * Upper bound on the children counted at the root, checked by addChild for the whole tree.
     */
    private static int MAX_CHILDREN = 200;
    /**
     * Null until hasAndroid first runs, then the cached result.
     */
    private static Boolean sAndroidAvailable;
    private String uuid;
    private int nodeType;
    private String methodName;
    private List<EventBean> relatedEvents;
    private EventBean currentEventBean;
    private List<EventNode> childrenNodes;
    private ActionEventInfoBean actionInfo;
    private boolean closed;
    /**
     * Immediate parent, set by addChild and returned by getParent.
     */
    private EventNode parentNode;
    /**
     * Counters live on the root; transient keeps them out of Java serialization.
     */
    private transient AtomicInteger childrenCount;
    /**
     * On a root, the number of children still to report: addChild raises it, and each arriving
     * child bean lowers it.
     */
    public transient AtomicInteger closeNodeCount;
    /**
     * The tree root, not the immediate parent: null on a root, and set by addChild to the adding
     * node's root.
     */
    public EventNode parent;
    public int relatedEventsType;

    public EventNode(String uuid, String methodName, int nodeType) {
        closed = false;
        childrenCount = new AtomicInteger(0);
        closeNodeCount = new AtomicInteger(0);
        this.uuid = uuid;
        this.methodName = methodName;
        this.nodeType = nodeType;
    }

    /**
     * Leaves both counters null; only the three-argument constructor creates them.
     */
    public EventNode() {
    }

    /**
     * Caches whether android.Manifest can be loaded; any Exception from Class.forName, such as
     * ClassNotFoundException, yields false.
     */
    public static boolean hasAndroid() {
        if (sAndroidAvailable == null) {
            try {
                Class.forName("android.Manifest");
                sAndroidAvailable = true;
            } catch (Exception e) {
                sAndroidAvailable = false;
            }
        }
        return sAndroidAvailable;
    }

    /**
     * Follows parent links up to the root and reads its children count; because parent already
     * points at the root, this is normally one step.
     */
    private int rootChildrenCount() {
        EventNode root = this;
        while (true) {
            if (root.parent == null) {
                return root.childrenCount.get();
            } else {
                root = root.parent;
            }
        }
    }

    private void incrementCounts() {
        childrenCount.incrementAndGet();
        closeNodeCount.incrementAndGet();
    }

    private boolean isClosed() {
        return closed;
    }

    // Counts are kept on the root node, which caps the size of the whole tree
    public final boolean addChild(EventNode node) {
        // Once the root has counted 200 children, the node is rejected and is not attached.
        if (rootChildrenCount() >= MAX_CHILDREN) {
            return false;
        }
        if (childrenNodes == null) {
            childrenNodes = new ArrayList<>();
        }
        childrenNodes.add(node);
        node.parentNode = this;
        // Example: R.addChild(A) sets A.parent to R and raises R's counts to 1; A.addChild(B) sets
        // B's immediate parent to A but B.parent to R, raising R's counts to 2.
        if (parent == null) {
            node.parent = this;
            incrementCounts();
        } else {
            node.parent = parent;
            parent.incrementCounts();
        }
        return true;
    }

    /**
     * Reads the root's outstanding count, whichever node of the tree it is called on.
     */
    public final int getCloseNodeCount() {
        if (parent == null) {
            return closeNodeCount.get();
        }
        return parent.closeNodeCount.get();
    }

    public final int getNodeType() {
        return nodeType;
    }

    private void setNodeType(int type) {
        nodeType = type;
    }

    public final EventNode getParent() {
        return parentNode;
    }

    public final String getUuid() {
        return uuid;
    }

    public final EventBean getCurrentEventBean() {
        return currentEventBean;
    }

    public final void setCurrentEventBean(EventBean eventBean) {
        currentEventBean = eventBean;
    }

    public final List<EventBean> getRelatedEvents() {
        return relatedEvents;
    }

    public final void setRelatedEvents(List<EventBean> list) {
        relatedEvents = list;
    }

    public final List<EventNode> getChildren() {
        return childrenNodes;
    }

    public final String getMethodName() {
        return methodName;
    }

    private void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public final ActionEventInfoBean getActionInfo() {
        return actionInfo;
    }

    public final void setActionInfo(ActionEventInfoBean info) {
        actionInfo = info;
    }

    public final void markClosed(boolean markClosed) {
        closed = true;
    }

    /**
     * Prints children recursively, since Arrays.toString calls toString on each child node.
     */
    @Override
    public final String toString() {
        return "EventNode{"
                + "uuid='" + uuid + '\''
                + "mMethodName='" + methodName + '\''
                + "mType='" + nodeType + '\''
                + ", mCurrentEventBean=" + (currentEventBean
                != null ? currentEventBean.mEventType : null)
                + ", mChildrenEventNodes=" + (childrenNodes != null ? Arrays.toString(
                childrenNodes.toArray()) : null)
                + ", childrenCount=" + childrenCount
                + '}';
    }

    /**
     * Clears only the immediate parent link; the root reference and the root's counts stay
     * unchanged, and the argument is not read.
     */
    public final void detachParent(EventNode eventNode) {
        parentNode = null;
    }

    /**
     * Replaces the children list directly, without setting parent links or changing the root's
     * counts.
     */
    public final void setChildren(List<EventNode> children) {
        childrenNodes = children;
    }

    /**
     * Lowers the root's outstanding count, the same step processEventInfo performs inline for each
     * arriving child bean.
     */
    public final void decrementCloseCount() {
        if (parent == null) {
            closeNodeCount.decrementAndGet();
        } else {
            parent.closeNodeCount.decrementAndGet();
        }
    }

}
