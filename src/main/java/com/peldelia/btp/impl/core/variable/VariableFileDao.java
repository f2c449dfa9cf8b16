package com.peldelia.btp.impl.core.variable;

import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.IOUtils;

/**
 * Keeps variables in one or more XML files. The list constructor reads each file in order, keeps
 * every config in configList, takes the first as defaultConfig, and maps each variable name to the
 * config that owns it. add, update and remove change a config's in-memory list and then rewrite
 * that whole file. get, update and remove use the map to find the owning file, while add always
 * writes to the default file. The no-argument constructor loads no files and leaves defaultConfig
 * null.
 */
public class VariableFileDao implements IVariableDao {

	private static final long serialVersionUID = -2950340290790721449L;

	private static final ILogger logger = LoggerFactory
			.getLogger(VariableFileDao.class);

	/**
	 * Maps a variable name to its owning config. When a name appears in several files, the first
	 * file read keeps it.
	 */
	private Map<String, VariableConfig> map;

	private VariableConfig defaultConfig;

	/**
	 * Kept in file order; getVariables concatenates the lists in this order.
	 */
	private List<VariableConfig> configList;

	public VariableFileDao() {
		this.map = new ConcurrentHashMap<String, VariableConfig>();
		this.configList = new ArrayList<VariableConfig>();
	}

	public VariableFileDao(List<File> fileList) throws Exception {
		super();
		this.map = new ConcurrentHashMap<String, VariableConfig>();
		this.configList = new ArrayList<VariableConfig>();
		for (File file : fileList) {
			VariableConfig config = readFromFile(file);
			this.configList.add(config);
			if (defaultConfig == null) {
				defaultConfig = config;
			}
			// The path is not in the XML, so it is attached after reading so that writeToFile can
			// find the file.
			config.setFile(file);
			List<VariableModel> list = config.getList();

			if (list != null && list.size() > 0) {
				for (VariableModel variableModel : list) {
					String name = variableModel.getName();
					// Example: if "IP" is in a.xml and then in b.xml, a warning is logged and the
					// map keeps a.xml. Both files still hold their entries, so getVariables
					// returns both, while get returns a.xml's.
					if (map.containsKey(name)) {
						if (logger.isWarnEnabled()) {
							logger.warn("There is duplicate variable :" + name
									+ "in file: " + file.getPath()
									+ "and file:"
									+ map.get(name).getFile().getPath());
						}
					} else {
						map.put(variableModel.getName(), config);
					}
				}
			}

		}
	}

	@Override
	public void add(VariableModel model) throws Exception {
		// Requires at least one loaded file. There is no duplicate check here, and map.put points
		// the name at the default file even if another file owned it.
		List<VariableModel> list = defaultConfig.getList();
		if (list == null) {
			list = new ArrayList<VariableModel>();
			defaultConfig.setList(list);
		}
		list.add(model);
		map.put(model.getName(), defaultConfig);
		defaultConfig.writeToFile();
	}

	@Override
	public void remove(VariableModel model) throws Exception {
		// The name must be owned by a loaded file, because config is used without a check. Whether
		// the list entry is found depends on how VariableModel compares instances, since callers
		// may pass a new model that carries only the name.
		VariableConfig config = map.remove(model.getName());

		config.getList().remove(model);
		config.writeToFile();
	}
	
	@Override
	public void update(VariableModel model) throws Exception {
		VariableConfig config = map.get(model.getName());
		List<VariableModel> list = config.getList();
		for (VariableModel variableModel : list) {
			if (model.getName().equals(variableModel.getName())) {
				list.remove(variableModel);
				// Breaking straight after the removal keeps the loop from continuing over a list
				// that has just changed.
				break;
			}
		}
		// The replacement is appended, so an updated variable moves to the end of its file.
		list.add(model);
		config.writeToFile();
	}

	@Override
	public VariableModel get(String name) {
		VariableConfig config = map.get(name);
		if (config == null) {
			return null;
		}
		List<VariableModel> list = config.getList();
		for (VariableModel variableModel : list) {
			if (name.equals(variableModel.getName())) {
				return variableModel;
			}
		}
		return null;
	}

	@Override
	public List<VariableModel> getVariables() {
		// A new list on each call, holding the models themselves, not copies made here.
		List<VariableModel> result = new ArrayList<VariableModel>();
		for (VariableConfig config : configList) {
			List<VariableModel> list = config.getList();
			if (list != null && list.size() > 0) {
				result.addAll(list);
			}
		}
		return result;
	}

	private VariableConfig readFromFile(File file) throws Exception {
		Reader reader = null;
		FileInputStream fi = null;
		try {
			JAXBContext context = JAXBContext.newInstance(VariableConfig.class);
			Unmarshaller um = context.createUnmarshaller();
			fi = new FileInputStream(file);
			// Decodes as UTF-8, matching the encoding writeToFile uses.
			reader = new InputStreamReader(fi, "utf-8");
			// 禁用DTD和外部实体
			XMLInputFactory xif = XMLInputFactory.newFactory();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			// Unmarshalling from this StAX reader makes the factory settings above govern the
			// parse.
			XMLStreamReader xsr = xif.createXMLStreamReader(reader);
			VariableConfig config = (VariableConfig) um.unmarshal(xsr);
			return config;

		} finally {
			// Closing the reader also closes the underlying stream; the second close is then
			// harmless.
			IOUtils.closeQuietly(reader);
			IOUtils.closeQuietly(fi);
		}
	}

	/**
	 * Parses one file from a fixed path as a manual run of readFromFile.
	 */
	public static void main(String[] args) {
		try {
			new VariableFileDao().readFromFile(new File(
					"C:\\Users\\user\\Desktop\\test\\variable.var_btp"));

			System.out.println("test");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
