package com.peldelia.btp.impl.core.variable;

import com.eos.runtime.core.ApplicationContext;
import com.eos.runtime.core.TraceLoggerFactory;
import com.eos.system.ServerContext;
import com.eos.system.logging.Logger;
import com.peldelia.ext.runtime.resource.loader.IModelLoader;
import com.peldelia.ext.runtime.resource.model.IModelResource;
import com.peldelia.ext.runtime.resource.model.IResourceCollection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a resource loader that chooses a variable DAO and initializes VariablesCache with it.
 * When the system property EOS_DEBUG is true, it builds a VariableFileDao over the paths of the
 * added resources. Otherwise it builds a VariableDBDao keyed by the local IP, admin port and
 * application name.
 */
public class VariablesConfigLoader implements IModelLoader {

	private static Logger logger = TraceLoggerFactory.getLogger(VariablesConfigLoader.class);

	@Override
	public boolean isSupportLazyLoading() {
		return false;
	}

	@Override
	public void load(IResourceCollection resourceCollection) {
		IModelResource[] addedModelArray = resourceCollection.addedModel();
		IVariableDao variableDao = null;
		// Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
		// ignoring case.
		if (Boolean.getBoolean("EOS_DEBUG")) { // 开发环境使用文件
			List<File> fileList = new ArrayList<File>();
			for (IModelResource resource : addedModelArray) {
				fileList.add(new File(resource.getPath()));
			}
			try {
				variableDao = new VariableFileDao(fileList);
			} catch (Exception e) {
				// On failure the cache is left uninitialized.
				logger.error("failed to load variable file", e);
				return;
			}
		} else {// 其他环境使用数据库
			String appName = ServerContext.getInstance().getLocalIP() + ":"
					+ ServerContext.getInstance().getAdminPort() + "/"
					+ ApplicationContext.getInstance().getAppName();
			variableDao = new VariableDBDao(appName);
		}
		VariablesCache.instance.init(variableDao);
	}

}
