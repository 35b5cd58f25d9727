/*
 * Starts the autoconfig client by handing the command-line arguments to AbstractMain and supplying
 * its application-specific hooks. The hooks exit with status 1 when the configuration cannot be
 * loaded or the frame failed to connect to the server, and otherwise post the startup status
 * message. They also give the logon title, the app type, the UI configuration resource path and
 * handling of the -dbdebug argument.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.vistalinkpro.AbstractMain;

/**
 * VLAutoConfigMain extends AbstractMain, providing the application specific parts needed to run
 * the autoconfig application.  It also holds the application's main entry point.
 */
public class VLAutoConfigMain extends AbstractMain {
	
	private static final String IOC_CONFIG = "com/quasaria/vistalinkautoconfig/ioc/spring_ui_autoconfig.xml";
	
    public VLAutoConfigMain(String[] args){
        super(args);
    }

    protected void handleConfigurationLoadFailure() {
        // configuration could not be loaded, exit
        System.out.println("SCHEDCONFIG MAIN - unable to create configuration file");
        System.exit(1);        
    }
    
    
    /**
     * Exits when the frame reports it did not initialise; on success it queues AUTO_CONFIG_STARTED
     * with code 3 on the frame's system status dispatcher.
     */
    protected void handleFrameInitCompletion() {
        //now check to see if we could even connect to server... if not do sys.exit()
        if (!((VLAutoConfigFrame)baseFrame).getIsInitialize()) {
            System.out.println("AUTOCONFIG MAIN - unable to connect to vistalink pro server");
            System.exit(1);   
        }else {
            // report that the autoconfig system has started
             ((VLAutoConfigFrame)baseFrame).getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(VLAutoConfigLogMessages.AUTO_CONFIG_STARTED, 3);
        }
    }
    
    protected String getLogonTitleOverride() {
        return "VistaLINK PRO Autoconfig System";
    }

    
    protected void processAppSpecificArg(String argument, int index, String[] args) {
        // Only -dbdebug is acted on here; it turns on debug output in VLAutoConfigFrame, and any
        // other argument is ignored by this hook.
        if(argument.equals("-dbdebug")) {
            System.out.println("VLSCEHDMAIN - info debug mode set") ;
            VLAutoConfigFrame.mbDebug = true;   
        }
    }

    public static void main(String[] args) {
        new VLAutoConfigMain(args);
    }
    
    protected int getDefaultAppType() {
        return 3;
    }
    
    protected String getUIConfigPath() {
    	return IOC_CONFIG;
    }
}
