package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;

class ProgramTest {

	@Test
	void startsToMainWindowWithPlantTree() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		assertTrue(frame.isVisible() && frame.getIsInitialize());
		assertEquals("Master - VistaLINK PRO Autoconfig System", frame.getTitle());
		TreeModel model = ((JTree) frame.getTree()).getModel();
		Object hardware = model.getChild(model.getRoot(), 0);
		assertEquals("Hardware", hardware.toString());
		assertEquals(2, model.getChildCount(hardware));
		assertEquals("127.0.0.2", ((com.quasaria.prod.model.Frame) model.getChild(hardware, 0)).getHostIp());
	}

	@Test
	void profileRunLoadsConfigurationAndLogsIt() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Profile profile = RunningProgram.profile("Run", 1, "Studio A News");
		frame.getConfigDispatcher().configEventCreated(1,
				new VLConfigElement(profile, frame.getConfigurationForProfile(profile.getProfileConfigurationName())));
		assertTrue(RunningProgram.waitFor(() -> RunningProgram.queryInt(
				"SELECT COUNT(*) FROM autoconfig_profiles_load_info WHERE profileName = ? AND event_timestamp IS NOT NULL",
				profile.getName()) == 1, 20000));
	}
}
