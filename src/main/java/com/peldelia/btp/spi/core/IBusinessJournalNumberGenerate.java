/*
 * Defines the one operation a journal-number strategy provides, returning a new identifier string.
 */
package com.peldelia.btp.spi.core;

/**BTP业务流水号产生策略定义。
 */
public interface IBusinessJournalNumberGenerate {
	String generate();
}
