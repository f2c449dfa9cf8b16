/*
 * Base event that records its source and creation time and carries an optional action code,
 * checked against the actions its concrete class allows. During construction the allowed actions
 * are looked up by class name in a shared cache. On a miss they come from getValidActions, which
 * by default collects public static int fields whose names start with ACTION_. The name is built
 * lazily from the class name through EventNames unless it is set explicitly.
 */
package com.peldelia.btp.api.core.runtime.event;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基本事件类型
 */
public abstract class Event extends EventObject {
	private static final long serialVersionUID = -6303854438926258545L;

	/** 事件触发的时间 */
	private long timestamp;

	/** 事件类型，用于进行业务监控时，细分具体的某个监听方法 */
	private int action = Integer.MIN_VALUE;

	/**
	 * Shared by all Event subclasses and threads and keyed by runtime class name; each value array
	 * is reused by every later instance of that class.
	 */
	private static Map<String/* ClassName */, int[]/* Valid Actions */> GLOBAL_VALID_EVENT_ACTIONS_CACHE = new ConcurrentHashMap<String, int[]>();
	private int[] validActions;
	private String name;
	/**
	 * Kept in its own non-transient field, unlike EventObject's transient one, and returned by the
	 * getSource override below.
	 */
	private Object source;

	@Override
	public Object getSource() {
		return source;
	}

	/**
	 * 构造方法
	 * 
	 * @param source
	 *            事件源，一般情况下是触发该事件的组件实例
	 */
	public Event(Object source) {
		super(source);
		this.source = source;
		this.timestamp = System.currentTimeMillis();
		initValidActions();
	}

	/**
	 * 获取时间戳
	 * 
	 * @return
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * 获取事件动作，以便于进行业务监控时，更加细分具体的某个监听方法
	 * 
	 * @return
	 */
	public int getAction() {
		return action;
	}

	/**
	 * 设置事件动作，用于业务监控，实现对具体某个方法进行监听
	 * 
	 * @param action
	 * @throws BTPRuntimeException
	 *             动作不是该事件有效的动作时抛出
	 */
	public void setAction(int action) throws BTPRuntimeException {
		// For a LifecycleEvent subclass the allowed set holds 0 through 7, so setAction(9) throws
		// with the event name, the value and the allowed list.
		if (!isValidAction(action)) {
			throw new BTPRuntimeException(ExceptionCodes.INVALID_EVENT_ACTION, new String[] {
					getName(), String.valueOf(action), Arrays.toString(validActions) });
		}
		this.action = action;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		if (this.name == null) {
			name = EventNames.build(this.getClass());
		}
		return name;
	}

	/**
	 * 判断给定的动作是否是该事件有效的动作
	 * 
	 * @param action
	 * @return
	 */
	protected boolean isValidAction(int action) {
		for (int i = 0; i < validActions.length; i++) {
			if (action == validActions[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 初始化该事件有效的动作列表
	 */
	private void initValidActions() {
		Class clazz = getClass();
		// Two threads may both miss and compute the list; the later put replaces the earlier one.
		this.validActions = GLOBAL_VALID_EVENT_ACTIONS_CACHE.get(clazz.getName());
		if (this.validActions == null) {
			this.validActions = getValidActions();
			GLOBAL_VALID_EVENT_ACTIONS_CACHE.put(clazz.getName(), validActions);
		}
	}

	/**
	 * 初始化该事件子类有效的动作列表 默认通过反射获取公共的静态int常量字段，子类可选择覆盖该方法，以避免使用反射而影响效率
	 * 
	 * @return
	 */
	protected int[] getValidActions() {
		int[] actions = new int[0];
		Class clazz = getClass();
		Field[] fields = clazz.getFields();
		for (Field field : fields) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers)) {
				continue;
			}
			if (!field.getName().startsWith("ACTION_")) {
				continue;
			}
			if (field.getType() == int.class) {
				try {
					// The argument is ignored for a static field; a field that fails to read is
					// printed and skipped.
					int action = (Integer) field.get(clazz);
					int newActions[] = new int[actions.length + 1];
					System.arraycopy(actions, 0, newActions, 0, actions.length);
					newActions[actions.length] = action;
					actions = newActions;
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return actions;
	}
}
