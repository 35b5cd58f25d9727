/*
 * Wraps one arbitrary object for Swing drag and drop. It offers the object under a plain string
 * flavor, as its text, and under a flavor bound to the managed element class, as the object.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.dropsupport;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TransferableManagedElement implements Transferable{

	private Object toBeTransfered = null;
	public final DataFlavor localStringFlavor = DataFlavor.stringFlavor;
	public static DataFlavor managedFlavor;

	static {
		try {
			// Built once when the class loads; if the class cannot be found, the stack trace is
			// printed and the field is left unassigned.
			managedFlavor = new DataFlavor(
					Class.forName("com.quasaria.prod.model.ManagedElement"),
					"ManagedElement");

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

   public TransferableManagedElement(Object toTransfer){
     toBeTransfered = toTransfer;
   }

   public DataFlavor[] getTransferDataFlavors() {
     return new DataFlavor[] { localStringFlavor,managedFlavor};
   }
   
   public boolean isDataFlavorSupported(DataFlavor flavor) {
   	// Flavors are matched by reference, so only these exact DataFlavor instances are accepted; an
   	// equal flavor created elsewhere returns false.
   	if (flavor == localStringFlavor)
		return true;
	if (flavor == managedFlavor)
		return true;
	return false;
   }

   // the string flavor hands back the wrapped object's text, the managed flavor the object itself
   public synchronized Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException{
    if (flavor == localStringFlavor) {
       return String.valueOf(toBeTransfered);
    } else if (flavor == managedFlavor) {
        return toBeTransfered;
     } else 
       return null;
   }

 }
