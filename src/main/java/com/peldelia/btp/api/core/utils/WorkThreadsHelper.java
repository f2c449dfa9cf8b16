/*
 * Turns a work-threads configuration element into a WorkThreadsDefinition, writes such a
 * definition back as an XML child element, and builds a ThreadPoolExecutor from it. load and
 * writeAsChild read and write the same five child names (min-size, max-size, keep-alive-time,
 * queue-size, rejected-policy), so one can read what the other wrote. createExecutor accepts a
 * definition from load, from buildDefaultWorkThreadsDefinition, or null, which falls back to the
 * default. Every pool it returns creates its threads through NamedThreadFactory.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.btp.api.core.runtime.RuntimeConstants;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

/**
 * 线程池工具类,主要是对Org.w3c.dom下的元素操作<br>
 * 
 */
public class WorkThreadsHelper {

    /**
     * A null element gives null rather than a default definition. Callers that want a pool anyway
     * can pass that null to createExecutor, which then uses buildDefaultWorkThreadsDefinition.
     */
    public static WorkThreadsDefinition load(Element workThreadsElt) {
        if (workThreadsElt == null) {
            return null;
        }
        WorkThreadsDefinition definition = new WorkThreadsDefinition();

        definition.setMinSize(DomUtils.getChildValueAsInt(workThreadsElt, "min-size", 50));

        definition.setMaxSize(DomUtils.getChildValueAsInt(workThreadsElt, "max-size", 50));
        // Max size is raised to at least min size, so the pool constructor never sees a maximum
        // below the core size; e.g. min-size 80 with max-size 50 stores 80 for both.
        int maxSize = 
            definition.getMaxSize() > definition.getMinSize() ?  definition.getMaxSize() : definition.getMinSize();
        definition.setMaxSize(maxSize);

        definition.setKeepAliveTime(DomUtils.getChildValueAsInt(workThreadsElt, "keep-alive-time", 60));

        int queueSize = DomUtils.getChildValueAsInt(workThreadsElt, "queue-size", Integer.MAX_VALUE);
        // Zero or a negative queue-size means an unbounded queue; e.g. 0 is stored as
        // Integer.MAX_VALUE.
        definition.setQueueSize(queueSize > 0 ? queueSize : Integer.MAX_VALUE);

        definition.setRejectedPolicy(DomUtils.getChildValue(workThreadsElt, "rejected-policy"));
        
        return definition;
    }

    /**
     * Does nothing when either argument is null. Otherwise it appends one new element named
     * childName in the BTP configuration namespace and fills it with the same children that load
     * reads.
     */
    public static void writeAsChild(WorkThreadsDefinition definition, Element parentElt, String childName) {
        if ((definition == null) || (parentElt == null)) {
            return;
        }
        Element definitionElt =
                (Element) parentElt.appendChild(parentElt.getOwnerDocument().createElementNS(
                        RuntimeConstants.BTP_CONFIGURATION_NAMESPACE,
                        childName));
        DomUtils.setChildValueWithDefaultNamespace(definitionElt, "min-size",
                String.valueOf(definition.getMinSize()));
        DomUtils.setChildValueWithDefaultNamespace(definitionElt, "max-size",
                String.valueOf(definition.getMaxSize()));
        DomUtils.setChildValueWithDefaultNamespace(definitionElt, "keep-alive-time",
                String.valueOf(definition.getKeepAliveTime()));
        DomUtils.setChildValueWithDefaultNamespace(definitionElt, "queue-size",
                String.valueOf(definition.getQueueSize()));
        DomUtils.setChildValueWithDefaultNamespace(definitionElt, "rejected-policy",
                definition.getRejectedPolicy());
    }

    // ========================================================== //
    // ======================= 线程池创建 ===================。。 //
    // ========================================================== //

    /**
     * 根据WorkThreadsDefinition参数来生成线程池<br>
     * @param executorDefinition 线程池参数配置，允许为null
     * @param namePrefix 线程池线程名称前缀
     * @return Executor 线程池
     */
    public static ThreadPoolExecutor createExecutor(WorkThreadsDefinition executorDefinition,
            String namePrefix) {
        WorkThreadsDefinition executorDef = null;
        if (executorDefinition == null) {
            executorDef = buildDefaultWorkThreadsDefinition();
        } else {
            executorDef = executorDefinition;
        }

        // The handler stays null when rejected-policy is missing or blank, and the pool then uses
        // the ThreadPoolExecutor default. The text "null" in any case selects AbortPolicy
        // explicitly; any other text is taken as a class name and instantiated through the context
        // class loader.
        RejectedExecutionHandler rejectedExecHandler = null;
        String rejectedPolicy = executorDef.getRejectedPolicy();
        if ((rejectedPolicy != null) && (rejectedPolicy.trim().length() > 0)) {
            if ("null".equalsIgnoreCase(rejectedPolicy)) {
                rejectedExecHandler = new ThreadPoolExecutor.AbortPolicy();
            } else {
                rejectedExecHandler =
                        (RejectedExecutionHandler) ClassUtils.newInstance(rejectedPolicy,
                                Thread.currentThread().getContextClassLoader());
            }
        }
        
        // A non-positive queue size or keep-alive is clamped again here because the definition may
        // not have come from load; e.g. keep-alive -5 becomes 0 seconds.
        int queueSize =
                (executorDef.getQueueSize() > 0) ? executorDef.getQueueSize()
                        : Integer.MAX_VALUE;
        long keepAliveTime = executorDef.getKeepAliveTime();
        keepAliveTime = keepAliveTime < 0 ? 0 : keepAliveTime;
        
        // With a bounded LinkedBlockingQueue, ThreadPoolExecutor starts threads beyond min size
        // only once the queue is full. With the Integer.MAX_VALUE capacity, the pool in practice
        // never grows past min size.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(queueSize);
        
        // The two constructors differ only in whether an explicit rejection handler is passed.
        if (rejectedExecHandler != null) {
            return new ThreadPoolExecutor(
                    executorDef.getMinSize(),
                    executorDef.getMaxSize(), 
                    keepAliveTime, 
                    TimeUnit.SECONDS, 
                    workQueue, 
                    new NamedThreadFactory(namePrefix), 
                    rejectedExecHandler);
        }
        return new ThreadPoolExecutor(
                executorDef.getMinSize(),
                executorDef.getMaxSize(), 
                keepAliveTime, 
                TimeUnit.SECONDS, 
                workQueue, 
                new NamedThreadFactory(namePrefix));
    }
    
    /**
     * Defaults used when no definition is given: 50 core and max threads, 60 s keep-alive, a queue
     * of 1000, and "null" for the rejection policy, which createExecutor maps to AbortPolicy.
     */
    public static WorkThreadsDefinition buildDefaultWorkThreadsDefinition() {
        WorkThreadsDefinition executorDef = new WorkThreadsDefinition();
        executorDef.setMinSize(50);
        executorDef.setMaxSize(50);
        executorDef.setKeepAliveTime(60L);
        executorDef.setQueueSize(1000);
        executorDef.setRejectedPolicy("null");
        return executorDef;
    }
    
    /**
     * 自定义线程工厂类. <br>
     */
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, it numbers only factories created without a prefix, so each
         * unnamed pool gets a distinct name.
         */
        static final AtomicInteger poolNumber = new AtomicInteger(1);
        final ThreadGroup group;
        final AtomicInteger threadNumber = new AtomicInteger(1);
        final String namePrefix;

        public NamedThreadFactory(String namePrefix) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup()
                    : Thread.currentThread().getThreadGroup();
            // With prefix "io", threads are named io-thread-1, io-thread-2 and so on. With a null
            // prefix the first such factory gives btppoolx-1-thread-1.
            this.namePrefix = (namePrefix == null ? "btppoolx-"
                    + poolNumber.getAndIncrement() : namePrefix)
                    + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the stack size to the JVM. The per-factory counter keeps thread
            // numbers unique within one pool.
            Thread t = new Thread(group, r, namePrefix
                    + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status and priority from the thread that creates it.
            // Both are reset here so pool threads keep the JVM alive and run at normal priority
            // whoever triggered their creation.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
