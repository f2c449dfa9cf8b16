/*
 * Holds one process-wide journal-number generator in a static field that callers can replace or
 * clear; getGenerate puts the UUID-based default back whenever it finds the field null.
 */
package com.peldelia.btp.spi.core;

//<br>日志唯一标识生成策略管理器（默认使用{@link DefaultBusinessJournalNumberGenerateImpl}）
public class BusinessJournalNumberGenerateManager {
	private static IBusinessJournalNumberGenerate generator = new DefaultBusinessJournalNumberGenerateImpl();
	
	public static void regiestGenerate(IBusinessJournalNumberGenerate generate){
		generator = generate;
	}
	
	public static void unRegiestGenerate(){
		generator = null;
	}
	public static IBusinessJournalNumberGenerate getGenerate(){
		if(null == generator){
			generator = new DefaultBusinessJournalNumberGenerateImpl();
		}
		return generator;
	}
}
