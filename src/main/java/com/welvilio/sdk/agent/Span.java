/*
 * Builds a tree of custom business spans and reports it when the root is finished. A root span is
 * made through the package-private two-argument constructor. It records a wall-clock start and an
 * elapsed start in microseconds, and it opens a replay marker. startChild creates descendants that
 * share the root's counter and add their event beans to the parent's subSpan list. Tags, data and
 * metrics are each kept twice in the bean, in an ordered list and in a name-keyed map, and the
 * setters and removers keep both in step. finish walks the subtree, fills in missing durations and
 * statuses, and for a root closes the replay marker and hands the whole bean tree to the span
 * sender.
 */
package com.welvilio.sdk.agent;

import android.os.SystemClock;
import android.text.TextUtils;

import com.welvilio.sdk.agent.business.entity.SpanEventInfoBean;
import com.welvilio.sdk.core.AgentConfig;
import com.welvilio.sdk.core.AgentContext;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.replay.ReplayRuntime;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.upload.CustomSpanSender;
import com.welvilio.sdk.util.IoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 支持自定义业务事件的增强
 *
 */
public class Span {
    //tag或者data最大的value长度。
    private static final int MAX_VALUE_LENGTH = 7000;
    //单个事件中最大的span;
    private static final int MAX_TOTAL_SPAN_COUNT = 200;
    //tag、data等默认最大个数
    private static final int MAX_ATTRIBUTE_COUNT = 64;
    //上传数据最大单个字符长度
    private static final int MAX_SPAN_NAME_LENGTH = 256;
    //key最大长度
    private static final int MAX_KEY_LENGTH = 200;
    //子span的最大层级为10层
    private static final int MAX_SPAN_LEVEL = MAX_ATTRIBUTE_COUNT / 6;
    //每个span最大的子节点个数
    private static final int MAX_CHILD_COUNT = 50;
    //未设置状态
    private static final int UNSET_STATUS = -1;

    /**
     * One logger shared by all spans.
     */
    private static Logger logger = AgentLogger.getLogger();

    /**
     * Set only by finishSpan; once true, every setter, remover, startChild and both finish methods
     * return without doing anything.
     */
    private boolean finished = false;
    //是否为子span
    private boolean child = false;
    /**
     * Direct child spans only, used for recursive finishing; finishSpan sets it to null, and
     * startChild cannot reach it afterwards because it checks finished first.
     */
    private List<Span> children = new ArrayList<>();
    /**
     * Depth in the tree: a root is 0 and startChild gives each child its parent's level plus one.
     */
    private int level = 0;

    /**
     * 根span下子span的总数
     */
    private volatile AtomicInteger spanCount = new AtomicInteger(0);
    /**
     * The bean that is reported; child beans are linked into it through subSpan, so sending the
     * root's bean sends the whole tree.
     */
    private SpanEventInfoBean eventInfo = new SpanEventInfoBean();
    //当前根自定义span
    private Span rootSpan;
    //自定义span开始时候的时间,信息点事件的开始时间
    private long startElapsedTime;

    /**
     * Root span: no parent and no shared counter from elsewhere.
     */
    Span(String actionSpanName, String spanName) {
        this(actionSpanName, spanName, false, null);
    }

    /**
     * Shared by roots and children; for children startChild sets startElapsedTime, startTime and
     * level after this returns.
     */
    private Span(String spanName, String spanMethod, boolean child, Span rootSpan) {
        eventInfo.name = spanName;
        eventInfo.type = spanMethod;

        //业务信息点自定义信息
        eventInfo.isCustom = true;

        // A name-based UUID derived from the decimal string of the bean's hashCode, so the id is
        // fully determined by that hash value.
        this.eventInfo.uuid = UUID.nameUUIDFromBytes(String.valueOf(eventInfo.hashCode()).getBytes()).toString();
        // Only a root gets a wall-clock start, a zero relative start and a replay marker; children
        // get relative times in startChild.
        if (!child) {
            //这是信息点事件才需要的字段
            eventInfo.spanStartTime = TimeUtils.currentTime();
            //信息点事件的时间设置为0
            eventInfo.startTime = 0;
            // Stored in microseconds, e.g. 12,345 ms since boot becomes 12,345,000, the same unit
            // as durations and child offsets.
            startElapsedTime = SystemClock.elapsedRealtime() * 1000;
            //level初始时为0
            this.level = 0;

            // Paired with the end call in both finish methods, which use the same uuid, code and
            // label.
            ReplayRuntime.getInstance().begin(this.eventInfo.uuid, 17, "span");
        }

        this.child = child;

        // Every descendant increments the root's counter, so one counter limits the whole tree
        // whatever branch a child is added to.
        if (rootSpan != null) {
            this.rootSpan = rootSpan;
            this.rootSpan.spanCount.incrementAndGet();
        } else {
            // A root points at itself and does not count itself, so spanCount counts descendants
            // only.
            this.rootSpan = this;
        }
    }

    /**
     * 递归遍历结束所有细化的自定义Span
     *
     * @param span
     */
    private synchronized void finishSpan(Span span, boolean finish) {
        // Already-finished subtrees are skipped, so a child finished on its own is not timed again
        // when its root finishes.
        if (span == null || span.finished) {
            return;
        }
        span.finished = finish;
        SpanEventInfoBean eventInfo = span.eventInfo;
        if (eventInfo != null) {
            // A value from setDuration wins; otherwise duration is now minus start in
            // microseconds, e.g. 1,250,000 - 1,000,000 = 250,000.
            if (!eventInfo.durationSetUp) {
                eventInfo.duration = SystemClock.elapsedRealtime() * 1000 - span.startElapsedTime;
            }

            // A span with no explicit status is reported as OK.
            if (eventInfo.status == UNSET_STATUS) {
                eventInfo.status = SpanStatus.SPAN_STATUS_OK.getValue();
            }
        }

        List<Span> childList = span.children;
        if (childList != null && childList.size() != 0) {
            Iterator<Span> iterator = span.children.iterator();
            while (iterator.hasNext()) {
                Span next = iterator.next();
                // Each child is locked while its subtree is finished, so a concurrent call on that
                // child cannot change it mid-finish.
                synchronized (next) {
                    finishSpan(next, finish);
                }
                // Removing from the children list leaves the child's bean in subSpan, so the child
                // is still reported in the tree.
                iterator.remove();
            }

            span.children = null;
        }
    }

    /**
     * 结束自定义Span
     */
    public synchronized void finish() {
        // A second finish is ignored, so the root reports once.
        if (finished) {
            return;
        }
        if (!this.child) {
            ReplayRuntime.getInstance().end(this.eventInfo.uuid, 17, "span");
        }
        // Finishing comes before reporting so every node in the tree has its duration and status
        // filled in when the bean is sent.
        finishSpan(this, true);
        if (!this.child) {
            // Only a root reports; a finished child is sent later as part of its root's tree.
            reportSpan();
        }
    }

    /**
     * 移除自定义Span埋点Data信息
     *
     * @param dataName
     */
    public synchronized void removeData(String dataName) {
        if (finished) {
            return;
        }

        // Names longer than MAX_KEY_LENGTH can never have been stored, so they are ignored without
        // a lookup.
        if (TextUtils.isEmpty(dataName) || dataName.length() > MAX_KEY_LENGTH) {
            return;
        }

        try {
            if (eventInfo == null || eventInfo.dataInfo == null) {
                return;
            }

            // The map lookup finds the exact entry object, which is then removed from the list.
            if (eventInfo.dataMap.size() == 0 || !eventInfo.dataMap.containsKey(dataName)) {
                return;
            }

            SpanEventInfoBean.DataInfo dataInfo = eventInfo.dataMap.get(dataName);

            this.eventInfo.dataInfo.remove(dataInfo);
            // An emptied list is dropped back to null, the same state as before the first setData.
            if (this.eventInfo.dataInfo.size() == 0) {
                this.eventInfo.dataInfo = null;
            }

            // The map entry is removed last so list and map stay in step.
            this.eventInfo.dataMap.remove(dataName);
        } catch (Exception ex) {
            logger.error("span removeData error", ex);
        }
    }

    /**
     * 移除自定义Span埋点Metric信息
     *
     * @param metricName
     */
    public synchronized void removeMetric(String metricName) {
        if (finished) {
            return;
        }

        if (TextUtils.isEmpty(metricName) || metricName.length() > MAX_KEY_LENGTH) {
            return;
        }

        try {
            if (eventInfo == null || eventInfo.metricInfo == null) {
                return;
            }

            if (eventInfo.metricMap.size() == 0 || !eventInfo.metricMap.containsKey(metricName)) {
                return;
            }

            SpanEventInfoBean.MetricInfo metricInfo = eventInfo.metricMap.get(metricName);

            // Same list-and-map removal as removeData, for metrics.
            this.eventInfo.metricInfo.remove(metricInfo);
            if (this.eventInfo.metricInfo.size() == 0) {
                this.eventInfo.metricInfo = null;
            }

            this.eventInfo.metricMap.remove(metricName);
        } catch (Exception ex) {
            logger.error("span removeMetric error", ex);
        }
    }

    /**
     * 移除自定义Span埋点Tag信息
     *
     * @param tagName
     */
    public synchronized void removeTag(String tagName) {
        if (finished) {
            return;
        }

        if (TextUtils.isEmpty(tagName) || tagName.length() > MAX_KEY_LENGTH) {
            return;
        }

        try {
            if (eventInfo == null || eventInfo.tagInfo == null) {
                return;
            }

            if (eventInfo.tagMap.size() == 0 || !eventInfo.tagMap.containsKey(tagName)) {
                return;
            }

            SpanEventInfoBean.TagInfo tagInfo = eventInfo.tagMap.get(tagName);

            // Same list-and-map removal as removeData, for tags.
            this.eventInfo.tagInfo.remove(tagInfo);
            if (this.eventInfo.tagInfo.size() == 0) {
                this.eventInfo.tagInfo = null;
            }

            this.eventInfo.tagMap.remove(tagName);
        } catch (Exception ex) {
            logger.error("span removeTag error", ex);
        }
    }

    /**
     * 自定义Span埋点Data信息
     *
     * @param dataName
     * @param dataValue
     */
    public synchronized void setData(String dataName, String dataValue) {
        if (finished) {
            return;
        }

        if (TextUtils.isEmpty(dataName) || TextUtils.isEmpty(dataValue)) {
            return;
        }

        // Key validity comes before the blank check, so a whitespace-only name must pass
        // isValidKey and is then rejected.
        if (!IoUtils.isValidKey(dataName)) {
            return;
        }

        if (TextUtils.isEmpty(dataName.trim())) {
            return;
        }

        // Values are cut to 7000 characters rather than rejected.
        if (dataValue.length() > MAX_VALUE_LENGTH) {
            dataValue = dataValue.substring(0, MAX_VALUE_LENGTH);
        }

        try {
            if (eventInfo == null) {
                return;
            }

            if (eventInfo.dataInfo == null) {
                eventInfo.dataInfo = new ArrayList<>();
            }

            // The cap is checked before same-key replacement, so once 64 entries exist even an
            // update to an existing key is dropped.
            if (eventInfo.dataInfo.size() >= MAX_ATTRIBUTE_COUNT) {
                logger.info("span setTag set value length out " + MAX_ATTRIBUTE_COUNT + "!");
                return;
            }

            //存在相同key
            if (eventInfo.dataMap.containsKey(dataName)) {
                // Replacing a key removes the old entry and appends the new one, so the updated
                // entry moves to the end of the list.
                eventInfo.dataInfo.remove(eventInfo.dataMap.get(dataName));
            }

            SpanEventInfoBean.DataInfo ti = new SpanEventInfoBean.DataInfo(dataName, dataValue);
            eventInfo.dataMap.put(dataName, ti);
            eventInfo.dataInfo.add(ti);
        } catch (Exception ex) {
            logger.error("span setData error", ex);
        }
    }

    /**
     * 自定义Span持续时间
     *
     * @param duration
     */
    public synchronized void setDuration(long duration) {
        if (finished) {
            return;
        }
        if (eventInfo == null) {
            return;
        }

        // Marks the duration as set so finishSpan does not overwrite it with measured time.
        eventInfo.duration = duration;
        eventInfo.durationSetUp = true;
    }

    /**
     * 自定义Span埋点Metric信息
     *
     * @param metricName
     * @param value
     * @param spanMetricUnit
     */
    public synchronized void setMetric(String metricName, long value, SpanMetricUnit spanMetricUnit) {
        if (finished) {
            return;
        }

        // A null unit is stored as an empty unit string.
        if (spanMetricUnit == null) {
            this.setMetric(metricName, value, "");
            return;
        }
        this.setMetric(metricName, value, spanMetricUnit.getValue());
    }

    /**
     * 自定义Span的状态
     *
     * @param spanStatus
     */
    public synchronized void setStatus(SpanStatus spanStatus) {
        if (finished) {
            return;
        }
        if (eventInfo == null || spanStatus == null) {
            return;
        }

        // Overrides any earlier status; finishSpan only fills the default when the status still
        // equals UNSET_STATUS.
        eventInfo.status = spanStatus.getValue();
    }

    /**
     * 自定义Span状态码
     *
     * @param statusDesc
     */
    public synchronized void setStatusCode(String statusDesc) {
        if (finished) {
            return;
        }
        if (eventInfo == null) {
            return;
        }

        // Unlike tag and data values, a status code over 7000 characters is rejected, not
        // truncated.
        if (TextUtils.isEmpty(statusDesc) || statusDesc.length() > MAX_VALUE_LENGTH) {
            return;
        }

        eventInfo.statusCode = statusDesc;
    }

    /**
     * 自定义Span埋点Tag信息
     *
     * @param tagName
     * @param tagValue
     */
    public synchronized void setTag(String tagName, String tagValue) {
        if (finished) {
            return;
        }

        if (TextUtils.isEmpty(tagName) || TextUtils.isEmpty(tagValue)) {
            return;
        }

        if (!IoUtils.isValidKey(tagName)) {
            return;
        }

        if (TextUtils.isEmpty(tagName.trim())) {
            return;
        }

        if (tagValue.length() > MAX_VALUE_LENGTH) {
            tagValue = tagValue.substring(0, MAX_VALUE_LENGTH);
        }

        try {
            if (eventInfo == null) {
                return;
            }

            if (eventInfo.tagInfo == null) {
                eventInfo.tagInfo = new ArrayList<>();
            }

            // At most 64 tags per span, with the same cap-before-replace order as setData.
            if (eventInfo.tagInfo.size() >= MAX_ATTRIBUTE_COUNT) {
                logger.info("span setTag set value length out " + MAX_ATTRIBUTE_COUNT + "!");
                return;
            }

            //存在相同key
            if (eventInfo.tagMap.containsKey(tagName)) {
                eventInfo.tagInfo.remove(eventInfo.tagMap.get(tagName));
            }

            SpanEventInfoBean.TagInfo ti = new SpanEventInfoBean.TagInfo(tagName, tagValue);
            eventInfo.tagMap.put(tagName, ti);
            eventInfo.tagInfo.add(ti);
        } catch (Exception ex) {
            logger.error("span setTag error", ex);
        }
    }

    /**
     * 启动子自定义Span
     *
     * @param spanName
     * @param spanMethod
     * @return
     */
    public synchronized Span startChild(String spanName, String spanMethod) {
        // Checks run in order: finished, empty, valid characters, blank, then truncation to 256
        // characters, then depth, child and total limits.
        if (finished) {
            return null;
        }
        if (TextUtils.isEmpty(spanName) || TextUtils.isEmpty(spanMethod)) {
            return null;
        }

        //包含只支持的特殊字符
        if (!IoUtils.isValidName(spanMethod)
                || !IoUtils.isValidName(spanName)) {
            return null;
        }

        if (TextUtils.isEmpty(spanMethod.trim()) || TextUtils.isEmpty(spanName.trim())) {
            return null;
        }

        //上传数据超过最大限制
        if (spanName.length() > MAX_SPAN_NAME_LENGTH) {
            spanName = spanName.substring(0, MAX_SPAN_NAME_LENGTH);
        }

        if (spanMethod.length() > MAX_SPAN_NAME_LENGTH) {
            spanMethod = spanMethod.substring(0, MAX_SPAN_NAME_LENGTH);
        }

        //保证最多存在10层
        if (this.level >= MAX_SPAN_LEVEL) {
            // MAX_SPAN_LEVEL is 64 / 6 = 10 by integer division, so the deepest child sits at
            // level 10 and a level-10 span gets null.
            logger.warn("this span level out " + MAX_SPAN_LEVEL + " limit,return null");
            return null;
        }

        if (this.children.size() >= MAX_CHILD_COUNT) {
            logger.warn("this span child number out " + MAX_CHILD_COUNT + " limit,return null");
            return null;
        }

        // Read from the root's counter, so at most 200 descendants exist under one root across all
        // branches.
        if (rootSpan.spanCount.get() >= MAX_TOTAL_SPAN_COUNT) {
            logger.warn("sum span number out " + MAX_TOTAL_SPAN_COUNT + " limit,return null");
            return null;
        }

        //subSpan属性存放的是直接子自定义事件
        if (eventInfo.subSpan == null) {
            // Created on the first child, so a leaf's subSpan stays null.
            eventInfo.subSpan = new ArrayList<>();
        }

        // The constructor increments the root's counter before the child is linked in.
        Span span = new Span(spanName, spanMethod, true, rootSpan);
        eventInfo.subSpan.add(span.eventInfo);
        children.add(span);

        // The child's start is taken after construction, so its duration and offset begin here.
        span.startElapsedTime = SystemClock.elapsedRealtime() * 1000;
        // Child start times are offsets in microseconds from the root, e.g. root at 1,000,000 and
        // child at 1,250,000 give 250,000; a grandchild at 1,300,000 gets 250,000 + 50,000 =
        // 300,000.
        span.eventInfo.startTime = this.eventInfo.startTime + (span.startElapsedTime - this.startElapsedTime);
        span.level = this.level + 1;
        return span;
    }


    /**
     * 自定义Span埋点Metric信息
     *
     * @param metricName
     * @param value
     */
    public synchronized void setMetric(String metricName, long value) {
        if (finished) {
            return;
        }

        // Same as passing an empty unit string.
        this.setMetric(metricName, value, "");
    }

    /**
     * 结束自定义Span
     *
     * @param spanStatus
     */
    public synchronized void finish(SpanStatus spanStatus) {
        if (null == this.eventInfo || finished) {
            return;
        }
        // A null status leaves the span unfinished rather than finishing it with the default.
        if (spanStatus == null) {
            return;
        }

        // Set before finishSpan, so the default OK is not applied to this span; children without a
        // status still get OK.
        this.eventInfo.status = spanStatus.getValue();
        if (!this.child) {
            ReplayRuntime.getInstance().end(this.eventInfo.uuid, 17, "span");
        }
        finishSpan(this, true);
        if (!this.child) {
            reportSpan();
        }
    }

    /**
     * 自定义Span埋点Metric信息
     *
     * @param metricName
     * @param value
     * @param unit
     */
    public synchronized void setMetric(String metricName, long value, String unit) {
        if (finished) {
            return;
        }

        if (TextUtils.isEmpty(metricName)) {
            return;
        }
        if (!IoUtils.isValidKey(metricName)) {
            return;
        }

        if (TextUtils.isEmpty(metricName.trim())) {
            return;
        }

        // A null, blank or invalid unit, or one over 256 characters, becomes an empty string
        // instead of rejecting the metric.
        if (unit == null || TextUtils.isEmpty(unit.trim())) {
            unit = "";
        } else if (!IoUtils.isValidName(unit)) {
            unit = "";
        }

        if (unit.length() > MAX_SPAN_NAME_LENGTH) {
            unit = "";
        }

        try {
            if (eventInfo == null) {
                return;
            }

            if (eventInfo.metricInfo == null) {
                eventInfo.metricInfo = new ArrayList<>();
            }
            // At most 64 metrics per span, with the same cap-before-replace order as setData.
            if (eventInfo.metricInfo.size() >= MAX_ATTRIBUTE_COUNT) {
                logger.info("span setMetric set value length out " + MAX_ATTRIBUTE_COUNT + "!");
                return;
            }

            //存在相同key
            if (eventInfo.metricMap.containsKey(metricName)) {
                eventInfo.metricInfo.remove(eventInfo.metricMap.get(metricName));
            }

            SpanEventInfoBean.MetricInfo mi = new SpanEventInfoBean.MetricInfo(metricName, value, unit);
            eventInfo.metricMap.put(metricName, mi);
            eventInfo.metricInfo.add(mi);
        } catch (Exception ex) {
            logger.error("span setMetric error", ex);
        }
    }

    /**
     * Called only from the finish methods, and only on a root.
     */
    private synchronized void reportSpan() {
        if (null == this.eventInfo) {
            return;
        }

        // When the agent is disabled the finished tree is dropped without being sent.
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }

        CustomSpanSender customSpanSender = AgentContext.getInstance().getSpanSender();
        if (customSpanSender != null) {
            logger.info("send custom span : %s ", eventInfo.toString());
            // The root bean carries every descendant through subSpan, so this one send covers the
            // tree.
            customSpanSender.send(this.eventInfo);
        }
    }


    /**
     * The int values are what is stored in the bean's status field.
     */
    public enum SpanStatus {
        SPAN_STATUS_UNKNOWN(0),  //unknown
        SPAN_STATUS_OK(1),       //ok
        SPAN_STATUS_ERROR(2);    //error

        private final int value;

        SpanStatus(int type) {
            this.value = type;
        }

        public final int getValue() {
            return value;
        }

    }

    /**
     * 单位信息
     */
    public enum SpanMetricUnit {
        /**
         * The strings are what is stored as the metric unit, after setMetric's validity and length
         * checks.
         */
        Bit("b"),            //bit
        Byte("B"),           //Byte
        Kilobytes("KB"),     //Kilobytes
        Megabytes("MB"),     //Megabytes

        Millisecond("ms"),   //millisecond
        Second("s"),         //second
        Minute("m"),         //minute
        Hour("h"),           //hour
        Day("d"),            //day

        Bitps("b/s"),        //bit/second
        Byteps("B/s"),       //Byte/second
        KBps("KB/s"),        //Kilobytes/second
        MBps("MB/s");        //Megabytes/second

        private final String value;

        SpanMetricUnit(String type) {
            this.value = type;
        }

        public final String getValue() {
            return value;
        }
    }
}
