/*
 * Stand-in for the framework's managed data, read from the plant data file (plantdata.xml on the
 * class path, or the file named by the setting vlautoconfig.plantdata): the frames with their
 * cards and card instances, the products, the configurations with the values they set, the
 * macros, crosspoints and DVLs, and the seed profiles. Device addresses are loopback addresses.
 */
package com.quasaria.vistalinkpro;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.quasaria.config.product.QuasariaConfigProduct;
import com.quasaria.macro.manager.graph.IMacroGraph;
import com.quasaria.prod.config.advance.AdvancedHardwareConfiguration;
import com.quasaria.prod.config.advance.AdvancedHardwareConfigurationManager;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.crosspoint.graph.ICrosspointGraph;
import com.quasaria.prod.model.AgentInfo;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Configuration;
import com.quasaria.prod.model.Crosspoint;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraph;
import com.quasaria.prod.model.ManagedMacro;
import com.quasaria.prod.evertzprofiles.ProfileManager;
import com.quasaria.prod.model.acprofile.AlarmProfileEvent;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.SchedProfileInfo;
import com.quasaria.prod.model.dvl.Dvl;
import com.quasaria.prod.mvp.dvls.persistors.graph.IDvlGraph;

public class PlantData implements IConfigurationGraph, IConfigurationManager, IMacroGraph, ICrosspointGraph, IDvlGraph {
	private HardwareGraph hardwareGraph = new HardwareGraph();
	private List<QuasariaConfigProduct> products = new ArrayList<>();
	private Map<String, QuasariaConfiguration> configurations = new LinkedHashMap<>();
	private Map<String, Configuration> configurationElements = new LinkedHashMap<>();
	private Vector macros = new Vector();
	private Vector crosspoints = new Vector();
	private Vector dvls = new Vector();
	private List<Profile> seedProfiles = new ArrayList<>();

	public PlantData() throws Exception {
		String path = System.getProperty("vlautoconfig.plantdata");
		try (InputStream in = path != null ? new java.io.FileInputStream(new File(path))
				: PlantData.class.getResourceAsStream("/plantdata.xml")) {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			read(document.getDocumentElement());
		}
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> elements = new ArrayList<>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i).getParentNode() == parent)
				elements.add((Element) nodes.item(i));
		return elements;
	}

	private static int number(Element element, String attribute, int defaultValue) {
		return element.hasAttribute(attribute) ? Integer.parseInt(element.getAttribute(attribute)) : defaultValue;
	}

	private void read(Element plant) {
		for (Element product : children(plant, "product"))
			products.add(new QuasariaConfigProduct(product.getAttribute("fulltext"), product.getAttribute("oid")));
		com.quasaria.config.ProductConfigManager.getInstance().setConfig(
				new com.quasaria.config.product.QuasariaConfiguration(products.toArray(new QuasariaConfigProduct[0])));
		for (Element frameElement : children(plant, "frame")) {
			Frame frame = new Frame(frameElement.getAttribute("ip"), new AgentInfo(frameElement.getAttribute("name"),
					frameElement.getAttribute("type"), frameElement.getAttribute("oid")));
			hardwareGraph.addAgent(frame);
			for (Element cardElement : children(frameElement, "card")) {
				Card card = new Card(number(cardElement, "slot", 0), cardElement.getAttribute("oid"), cardElement.getAttribute("label"),
						cardElement.getAttribute("info"));
				hardwareGraph.addCard(frame, card);
				for (Element instance : children(cardElement, "instance"))
					hardwareGraph.addCardInstance(card,
							new CardInstance(number(instance, "n", 0), instance.getAttribute("label"), cardElement.getAttribute("oid")));
			}
		}
		for (Element configElement : children(plant, "configuration")) {
			QuasariaConfiguration configuration = new QuasariaConfiguration(configElement.getAttribute("name"));
			for (Element agent : children(configElement, "agent"))
				configuration.addAgent(new QuasariaConfiguration.QuasariaAgent(agent.getAttribute("ip")));
			for (Element productElement : children(configElement, "product")) {
				QuasariaConfiguration.QuasariaProduct product = new QuasariaConfiguration.QuasariaProduct(productElement.getAttribute("oid"),
						productElement.getAttribute("label"), productElement.hasAttribute("host") ? productElement.getAttribute("host") : null,
						number(productElement, "slot", -1), number(productElement, "instance", -1));
				for (Element value : children(productElement, "value"))
					product.getValues().put(value.getAttribute("name"), value.getTextContent());
				configuration.addProduct(product);
			}
			configurations.put(configuration.getName(), configuration);
			configurationElements.put(configuration.getName(), new Configuration(configuration.getName()));
		}
		for (Element macro : children(plant, "macro")) {
			List<String> steps = new ArrayList<>();
			for (Element step : children(macro, "step"))
				steps.add(step.getTextContent());
			macros.add(new ManagedMacro(macro.getAttribute("uid"), macro.getAttribute("name"), steps));
		}
		for (Element crosspoint : children(plant, "crosspoint"))
			crosspoints.add(new Crosspoint(crosspoint.getAttribute("uid"), crosspoint.getAttribute("name"), crosspoint.getAttribute("host"),
					number(crosspoint, "slot", 0), crosspoint.getAttribute("input"), Boolean.parseBoolean(crosspoint.getAttribute("openEnded"))));
		for (Element dvl : children(plant, "dvl"))
			dvls.add(new Dvl(dvl.getAttribute("uid"), dvl.getAttribute("name")));
		for (Element profileElement : children(plant, "profile"))
			seedProfiles.add(readProfile(profileElement));
	}

	/**
	 * A daily schedule profile from today, or an alarm profile with the traps chosen for each of its cards; either holds
	 * the hardware its configuration loads onto, as the profile dialog stores it.
	 */
	private Profile readProfile(Element profileElement) {
		AdvancedHardwareConfiguration hardware = new AdvancedHardwareConfigurationManager(hardwareGraph,
				com.quasaria.config.ProductConfigManager.getInstance()).createAdvanceHardwareConfigFromQuasariaConfig(
						profileElement.getAttribute("configuration"), configurations.get(profileElement.getAttribute("configuration")));
		Profile profile = new Profile(profileElement.getAttribute("name"), hardware.getAgents(), hardware.getCards(), hardware.getCardInstances());
		profile.setProfileType(number(profileElement, "type", 1));
		profile.setProfileConfigurationName(profileElement.getAttribute("configuration"));
		SchedProfileInfo info = profile.getSchedProfileInfo();
		String[] time = (profileElement.hasAttribute("time") ? profileElement.getAttribute("time") : "0:0").split(":");
		info.setRecurrence(1);
		info.setDayOrWeekday(5);
		info.setEveryDay(1);
		info.setStartDate(new org.exolab.castor.types.Date(new java.util.Date()));
		info.setTimeH(Integer.parseInt(time[0]));
		info.setTimeM(Integer.parseInt(time[1]));
		ArrayList cards = new ArrayList();
		for (Element cardElement : children(profileElement, "card")) {
			Card card = ((Frame) hardwareGraph.getAgent(cardElement.getAttribute("host"))).getCard(number(cardElement, "slot", 0));
			Vector traps = new Vector();
			for (Element trap : children(cardElement, "trap"))
				traps.add(new AlarmProfileEvent(number(trap, "id", 0), trap.getAttribute("desc"), trap.getAttribute("desc"), true, false, 0, 1, 0, -1));
			cards.add(card);
			if (!traps.isEmpty())
				profile.getAlarmProfileInfo().addAlarmTrapDataToAlarmProfile(ProfileManager.keyOf(card), traps);
		}
		if (profile.getProfileType() == 2)
			profile.getAlarmProfileInfo().updateCardList(cards);
		else
			cards.forEach(card -> profile.addCardToProfile((Card) card));
		return profile;
	}

	public List<Profile> getSeedProfiles() {
		return seedProfiles;
	}

	public HardwareGraph getHardwareGraph() {
		return hardwareGraph;
	}

	public Vector getAllConfigurations() {
		return new Vector(configurationElements.values());
	}

	public Configuration getConfiguration(String name) {
		return configurationElements.get(name);
	}

	public Configuration createConfiguration(String name) {
		return new Configuration(name);
	}

	public QuasariaConfiguration getConfigurationInfo(Configuration configuration) {
		return configuration == null ? null : configurations.get(configuration.getName());
	}

	public Vector getMacros() {
		return macros;
	}

	public Vector getAllCrosspoints() {
		return crosspoints;
	}

	public Vector getAllDvls() {
		return dvls;
	}
}
