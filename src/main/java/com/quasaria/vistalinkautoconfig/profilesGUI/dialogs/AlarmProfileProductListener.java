/*
 * Callback contract for parties that follow the alarm profile editor: one call when a product is
 * added to a profile, one when it is removed, and one when the selected product changes. Products
 * are passed as Object, so implementers must cast them to the type they expect.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.prod.model.acprofile.Profile;

public interface AlarmProfileProductListener 
{
	/**
	 * A product has been added to a profile
	 * @param addedTo The profile that the product 
	 * has been added to
	 * 
	 * @param addedProduct The product that has been 
	 * added to the profile
	 */
	public void notifyAlarmProductAdded(Profile addedTo, Object addedProduct);
	
	/**
	 * A product has been removed from a profile
	 * 
	 * @param remFrom the profile that the product 
	 * has been removed from
	 * 
	 * @param rmProduct The product that has been
	 * removed from the profile 
	 */
	public void notifyAlarmProductDeleted(Profile remFrom, Object rmProduct);
	
	/**
	 * A product has been selected in the alarm 
	 * profile editor
	 * 
	 * @param selected The product that has been 
	 * selected 
	 */
	public void notifyAlarmProductSelectionChanged(Object selected);
}
