/*
 * Stand-in for the framework's VLConfigLoad: sets a configuration's parameter values on its
 * hardware through the SNMP stand-in, reporting progress (one step a value) and the result to
 * its listener. Load types: 0 unknown, 1 exact, 2 multi card, 3 multi card instance, 4 multi agent.
 */
package com.quasaria.prod.config.load;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.config.xml.QuasariaConfiguration.QuasariaProduct;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.snmpmanager.SnmpManager;
import com.quasaria.vistalinkpro.util.settings.SnmpCommunityStringsManager;

public class VLConfigLoad {
	private SnmpCommunityStringsManager communityStrings;
	private IDiscoveryManager discoveryManager;
	private VLConfigLoadThreadListener listener;
	private Thread loadThread;

	public VLConfigLoad(Component parent, SnmpCommunityStringsManager communityStrings, IDiscoveryManager discoveryManager) {
		this(parent, communityStrings, discoveryManager, null);
	}

	public VLConfigLoad(Component parent, SnmpCommunityStringsManager communityStrings, IDiscoveryManager discoveryManager,
			VLConfigLoadThreadListener listener) {
		this.communityStrings = communityStrings;
		this.discoveryManager = discoveryManager;
		this.listener = listener;
	}

	public int getConfigurationFileLoadType(QuasariaConfiguration configuration) {
		if (configuration == null)
			return 0;
		if (configuration.getQuasariaAgent().length > 0)
			return 4;
		List<QuasariaProduct> all = new ArrayList<>(List.of(configuration.getQuasariaProduct()));
		all.addAll(List.of(configuration.getQuasariaProductInstance()));
		if (all.isEmpty())
			return 0;
		if (all.stream().allMatch(product -> product.getHostIp() != null))
			return 1;
		return configuration.getQuasariaProductCount() > 0 ? 2 : 3;
	}

	/** One target: where the values go and which product's values they are. */
	private static class Target {
		String hostIp;
		String label;
		int slot;
		String instance;
		QuasariaProduct product;

		Target(String hostIp, String label, int slot, String instance, QuasariaProduct product) {
			this.hostIp = hostIp;
			this.label = label;
			this.slot = slot;
			this.instance = instance;
			this.product = product;
		}
	}

	/** The targets; each element that no product of the configuration fits adds a "name,group" line to misfits. */
	private List<Target> getTargets(QuasariaConfiguration configuration, Vector elements, StringBuilder misfits) {
		List<Target> targets = new ArrayList<>();
		List<QuasariaProduct> all = new ArrayList<>(List.of(configuration.getQuasariaProduct()));
		all.addAll(List.of(configuration.getQuasariaProductInstance()));
		if (getConfigurationFileLoadType(configuration) == 1) {
			for (QuasariaProduct product : all)
				targets.add(new Target(product.getHostIp(), product.getCardShortTextLabel(), product.getSlot(),
						product.getSlotInstance() < 0 ? null : String.valueOf(product.getSlotInstance()), product));
			return targets;
		}
		for (Object element : elements) {
			int before = targets.size();
			for (QuasariaProduct product : all) {
				if (element instanceof CardInstance && product.getSlotInstance() >= 0
						&& product.getProductOID().equals(((CardInstance) element).getOID())) {
					CardInstance instance = (CardInstance) element;
					targets.add(new Target(instance.getFrameHostIP(), instance.getCard().getShortTextLabel(), instance.getSlot(),
							instance.getLabel(), product));
				} else if (element instanceof Card && product.getSlotInstance() < 0
						&& product.getProductOID().equals(((Card) element).getOid())) {
					Card card = (Card) element;
					targets.add(new Target(card.getFrameHostIP(), card.getShortTextLabel(), card.getSlot(), null, product));
				} else if (element instanceof BaseAgent && configuration.getQuasariaAgent().length > 0) {
					targets.add(new Target(((BaseAgent) element).getHostIp(), ((BaseAgent) element).getHostIp(), -1, null, product));
				}
			}
			if (targets.size() == before)
				misfits.append(element).append(',').append(configuration.getName()).append('\n');
		}
		return targets;
	}

	public void startLoad(final QuasariaConfiguration configuration, final Vector elements) {
		loadThread = new Thread("VLConfigLoad " + configuration.getName()) {
			public void run() {
				StringBuilder failed = new StringBuilder();
				List<Target> targets = getTargets(configuration, elements, failed);
				int total = 0;
				for (Target target : targets)
					total += target.product.getValues().size();
				listener.setMinProgressLevel(0);
				listener.setMaxProgressLevel(total);
				int done = 0;
				for (Target target : targets) {
					if (isInterrupted()) {
						listener.loadCompleted(3, "");
						return;
					}
					listener.setLoadComponents(target.hostIp, target.label, target.slot, target.instance);
					SnmpManager snmpManager = new SnmpManager(target.hostIp, communityStrings.getWriteCommunity(target.hostIp));
					for (Map.Entry<String, String> value : target.product.getValues().entrySet()) {
						if (!snmpManager.set(value.getKey(), value.getValue()))
							failed.append(value.getKey()).append(',').append(target.label).append('\n');
						listener.setProgressLevel(++done);
					}
				}
				listener.setStatus("configuration " + configuration.getName() + ": " + done + " values sent");
				listener.loadCompleted(targets.isEmpty() || failed.length() > 0 ? 2 : 1, failed.toString());
			}
		};
		loadThread.start();
	}

	public void destroy() {
		if (loadThread != null && loadThread.isAlive() && loadThread != Thread.currentThread())
			loadThread.interrupt();
	}
}
