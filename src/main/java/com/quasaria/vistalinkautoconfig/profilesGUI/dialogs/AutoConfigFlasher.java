/*
 * Flashes a JPanel's background by pulsing it between grey and white. Between start and stop, a
 * Swing Timer calls actionPerformed every 150 ms; each tick paints the panel from red and then
 * moves red by 30 toward the other bound.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

public class AutoConfigFlasher implements ActionListener {
  
  private Timer flasher;
  private JPanel panel;
  int red = 0xFF;
  int dir = 0;
  Color bgnew;
  Color bg = new Color(0x96, 0x96, 0x96); 

  public AutoConfigFlasher(JPanel panel) {
    flasher = new Timer( 150 , this);
    this.panel = panel;
  }
  
  public void start() {
    flasher.start();
  }
  
  public void stop() {
    flasher.stop();
  }

  public void setPanel( JPanel panel ){
 	// The panel being left is reset to the system control colour even when the new panel is null;
 	// in that case flashing carries on with the old panel.
 	this.panel.setBackground(SystemColor.control);
    if( panel != null ){
      this.panel = panel;
     
    }
  }

  public void actionPerformed(ActionEvent e) {
    // All three channels take the same value, clamped to 0x96..0xFF. From 0xFF, red falls 255,
    // 225, 195, 165, 135 and turns at 135, which is shown as 0x96; it then climbs back to 255 and
    // turns again.
    bgnew = new Color( (red<=0x96 ? 0x96 : (red>=0xFF ? 0xFF : red)),(red<=0x96 ? 0x96 : (red>=0xFF ? 0xFF : red)),(red<=0x96 ? 0x96 : (red>=0xFF ? 0xFF : red)) );
    panel.setBackground( bgnew ) ;
    if( dir == 0 ) {
      red -= 30;
    }else {
      red += 30;
    }
    
    if( dir == 1 && red >= 0xFF)
      dir = 0;
    else if ( dir == 0 && red <= 0x96 )
      dir = 1;
  }

}
