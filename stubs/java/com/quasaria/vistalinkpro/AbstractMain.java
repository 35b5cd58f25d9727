/*
 * Stand-in for the framework's AbstractMain: written from the autoconfig client's callers.
 * Hands each argument to the application, runs the login stand-in, builds the UI from the
 * application's Spring IoC file (bean "frame"), initialises and shows the frame, registers it with
 * the server, starts discovery and calls the application's hooks.
 */
package com.quasaria.vistalinkpro;

import javax.swing.SwingUtilities;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public abstract class AbstractMain {
	protected VLBaseFrame baseFrame;
	private ClassPathXmlApplicationContext context;

	public AbstractMain(String[] args) {
		for (int i = 0; i < args.length; i++)
			processAppSpecificArg(args[i], i, args);
		try {
			SwingUtilities.invokeAndWait(this::start);
		} catch (Exception ex) {
			ex.printStackTrace();
			handleConfigurationLoadFailure();
		}
	}

	/** The login is a plain stand-in: the local user is signed in without a dialog. */
	private void start() {
		try {
			context = new ClassPathXmlApplicationContext(getUIConfigPath());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			handleConfigurationLoadFailure();
			return;
		}
		baseFrame = (VLBaseFrame) context.getBean("frame");
		baseFrame.setApplicationType(getDefaultAppType());
		baseFrame.setTitle(getLogonTitleOverride());
		baseFrame.init();
		baseFrame.applySystemSettings();
		baseFrame.setVisible(true);
		baseFrame.applySliderStartupPos();
		baseFrame.handleLogin();
		baseFrame.startFrameDiscoverySystem();
		handleFrameInitCompletion();
	}

	public VLBaseFrame getBaseFrame() {
		return baseFrame;
	}

	protected abstract void handleConfigurationLoadFailure();

	protected abstract void handleFrameInitCompletion();

	protected abstract String getLogonTitleOverride();

	protected abstract void processAppSpecificArg(String argument, int index, String[] args);

	protected abstract int getDefaultAppType();

	protected abstract String getUIConfigPath();
}
