/*
 * Resolves file paths against a file-depot base directory. The base is read from the user-local
 * configuration, then from the user configuration, under module "FileDepotBase", the given group
 * and key "Path". If neither gives a value, the server work directory's "temp" folder is used. The
 * transport and endpoint helpers instead place directories beside the META-INF folder of the
 * runtime configuration whose id ends with TRANS_SERVER_NAME, creating them on demand.
 */
package com.peldelia.btp.api.core.utils;

import com.eos.common.config.ConfigurationFactory;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeRegistry;
import com.peldelia.btp.api.core.runtime.cfg.IConfigurationManager;
import com.peldelia.ext.system.embedded.EmbeddedSystemCache;

import java.io.File;
import java.io.IOException;

/**
 * 文件路径相关工具类
 */
public class FilePathUtils {

	protected static final String FILE_DEPOT_BASE_CONFIG_MODULE = "FileDepotBase";
	protected static final String FILE_DEPOT_BASE_CONFIG_GROUP = "Default";	
	protected static final String FILE_DEPOT_BASE_CONFIG_KEY = "Path";	
	
	public static final String TRANS_SERVER_NAME = "DefaultTransServer.txsr_btp";
	
	public static String toAbsoluteIfRelative(String pathName, String optionBase) {
		if(optionBase==null||optionBase.trim().isEmpty()){
			return toAbsoluteIfRelative(pathName);
		}
		// With a non-blank optionBase, pathName is always joined after it with one separator. For
		// example, "/data" and "in/a.txt" give "/data/in/a.txt".
		return optionBase+File.separator+pathName;
	}
	/**
	 * 如果pathName是相对路径，根据File Depot绝对路径返回完整的绝对路径，否则返回原pathName
	 * 如果File Depot绝对路径未设置，则以服务器的 temp 目录为基准
	 * @param pathName
	 * @return
	 */
	public static String toAbsoluteIfRelative(String pathName) {
		// The base is looked up on every call, even when pathName turns out to be absolute.
		String fileDepotBase = getFileDepotBase();
		File file = new File(pathName);
		String outPath = file.getPath();
		if (!file.isAbsolute()){
			// The base always ends with a separator, so plain concatenation works: "/srv/depot/"
			// plus "in/a.txt" gives "/srv/depot/in/a.txt".
			outPath = fileDepotBase + file.getPath();
		}
		return outPath;
	}	
	
	public static String toCanonicalAbsoluteIfRelative(String pathName) throws IOException {
		String outPath = toAbsoluteIfRelative(pathName);
		File file = new File(outPath);
		// getCanonicalPath resolves "." and ".." segments against the filesystem and may throw
		// IOException.
		outPath = file.getCanonicalPath();
		return outPath;
	}
	
	/**
	 * 获取File Depot路径，如果未配置，则指向服务器的 temp 目录
	 * @return
	 */
	public static String getFileDepotBase() {

		String fileDepotBase = getFileDepotBase(FILE_DEPOT_BASE_CONFIG_GROUP);
		if(fileDepotBase==null||fileDepotBase.trim().isEmpty()){
			// Used when no configuration supplies a path; for example, work dir "/opt/server"
			// gives "/opt/server/temp" before the separator is added.
			fileDepotBase =EmbeddedSystemCache.getInstance().getServerWorkDir()
					+File.separator+ "temp";
		}
		fileDepotBase = fileDepotBase.trim();
		if(!fileDepotBase.endsWith(File.separator)){
			fileDepotBase += File.separator;
		}
		return fileDepotBase;
	}
	
	/**
	 * 根据group获取File Depot路径
	 * @param group
	 * @return
	 */
	public static String getFileDepotBase(String group) {
		
		String fileDepotBase =null;
		// The local configuration takes precedence. The shared user configuration is consulted
		// only when the local value is null or blank.
		if(ConfigurationFactory.getUserLocalConfiguration()!=null){
			fileDepotBase	= ConfigurationFactory.getUserLocalConfiguration().getConfigValue(FILE_DEPOT_BASE_CONFIG_MODULE, group, FILE_DEPOT_BASE_CONFIG_KEY);
		}
		
		if((fileDepotBase==null||fileDepotBase.trim().isEmpty())&&ConfigurationFactory.getUserConfiguration()!=null){
			fileDepotBase	= ConfigurationFactory.getUserConfiguration().getConfigValue(FILE_DEPOT_BASE_CONFIG_MODULE, group, FILE_DEPOT_BASE_CONFIG_KEY);
		}
		
		// Returns null when neither source configures the group; otherwise the value is trimmed
		// and ends with a separator.
		if(fileDepotBase!=null&& !fileDepotBase.trim().isEmpty()){
			fileDepotBase = fileDepotBase.trim();
			if(!fileDepotBase.endsWith(File.separator)){
				fileDepotBase += File.separator;
			}			
		}
		return fileDepotBase;
	}
	
	/**
     * 获取META-INF所在的父文件夹
     * @return 类路径
     */
    private static String getFilePath(){
    	IRuntime runtime = RuntimeRegistry.getRuntime();
    	IConfigurationManager cfgManager = runtime.getConfigurationManager();
    	String[] configIds = cfgManager.getConfigurationIds();
    	for(String id:configIds){
    		// The first matching id wins. The substring keeps everything before the last
    		// "META-INF", including the separator, so
    		// "/app/x/META-INF/DefaultTransServer.txsr_btp" yields "/app/x/".
    		if(id.endsWith(TRANS_SERVER_NAME)){
    			return id.substring(0, id.lastIndexOf("META-INF"));
    		}				
    	}  		        
        // With no matching configuration, the subdirectories below resolve relative to the process
        // working directory.
        return "";
    }
    
    public static String getAddedTransportPath(){
        // The directory is created, with parents, if absent. The returned absolute path ends with
        // a separator so callers can append file names.
        File file=new File(getFilePath().concat("_channel/"));
        if(!file.exists()){
        	file.mkdirs();
        }
        return file.getAbsolutePath().concat(File.separator);
    }
    
    public static String getAddedEndpointPath(){
        File file=new File(getFilePath().concat("_hostgateway/"));
        if(!file.exists()){
        	file.mkdirs();
        }
        return file.getAbsolutePath().concat(File.separator);
    }
}
