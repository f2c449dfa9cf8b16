package com.peldelia.btp.api.core.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 一个最大尺寸可以为任意值的阻塞队列
 * 
 * <p>
 * 规则：
 * <ul>
 * <li>length>0：就是 LinkedBlockingQueue；</li>
 * <li>length<=0：offer 始终返回 false，不接收元素；</li>
 * </ul>
 * </p>
 * 
 * 
 * @param <E>
 *            队列元素类型
 */
public class AnySizeLinkedBlockingQueue<E> extends LinkedBlockingQueue<E> {
	private static final long serialVersionUID = -2184643152070626847L;

	private boolean CAPACITY_LE_ZERO = false;

	/**
	 * 构造队列
	 * 
	 * @param capacity
	 *            用于指定队列的长度
	 * @return 阻塞队列
	 */
	public static <E> AnySizeLinkedBlockingQueue<E> create(int capacity) {
		// For zero or negative capacity the underlying queue is unbounded, but the offer overrides
		// below reject every element.
		if (capacity <= 0)
			return new AnySizeLinkedBlockingQueue<E>();
		return new AnySizeLinkedBlockingQueue<E>(capacity);
	}

	/**
	 * 容量为0或负数的阻塞队列，offer 始终返回 false
	 */
	private AnySizeLinkedBlockingQueue() {
		this.CAPACITY_LE_ZERO = true;
	}

	/**
	 * 指定容量的阻塞队列
	 * 
	 * @param capacity
	 */
	private AnySizeLinkedBlockingQueue(int capacity) {
		super(capacity);
	}

	/**
	 * 向队列末尾添加指定元素，如果队列已满，则等待直到指定时间。
	 * 
	 * <p>
	 * 队列尺寸限制为0或负数的情况下，始终返回 false
	 * 
	 * @param o
	 * @param timeout
	 * @param unit
	 * @return
	 * @throws InterruptedException
	 */
	@Override
	public boolean offer(E o, long timeout, TimeUnit unit) throws InterruptedException {
		// Returns false at once without waiting for the timeout.
		if (CAPACITY_LE_ZERO)
			return false;
		else
			return super.offer(o, timeout, unit);
	}

	/**
	 * 在可能的情况下，向队列末尾添加指定元素，在成功时返回 true，如果此队列已满，则返回 false 。
	 * 
	 * <p>
	 * 队列尺寸限制为0或负数的情况下，始终返回 false
	 * 
	 * @param o
	 * @return
	 */
	@Override
	public boolean offer(E o) {
		// AbstractQueue.add calls this, so add throws IllegalStateException when capacity was zero
		// or negative.
		if (CAPACITY_LE_ZERO)
			return false;
		else
			return super.offer(o);
	}
}
