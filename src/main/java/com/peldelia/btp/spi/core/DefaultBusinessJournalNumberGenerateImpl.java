/*
 * Supplies journal numbers as random UUID strings, so each call returns a fresh 36-character
 * value.
 */
package com.peldelia.btp.spi.core;

import java.util.UUID;

/**业务日志唯一标识生成策略缺省实现。
 * <br>使用UUID生成方案<br>
 */
public class DefaultBusinessJournalNumberGenerateImpl implements IBusinessJournalNumberGenerate {

	public String generate() {
		return UUID.randomUUID().toString();
	}

}
