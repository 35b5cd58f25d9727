/*
 * Picks the popup factory for the active element. The base PopupFactoryFactory gets first choice.
 * Only when it returns null does this fall back to a profile-container or profile factory, both
 * built on the same item builder.
 */
package com.quasaria.vistalinkautoconfig.menu.popup;

import com.quasaria.prod.containers.ProfileContainerElement;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.popup.AbstractPopupFactory;
import com.quasaria.vistalinkpro.menu.popup.IPopupFactory;
import com.quasaria.vistalinkpro.menu.popup.PopupFactoryFactory;

public class AutoConfigPopupFactoryFactory extends PopupFactoryFactory
{
	private AutoConfigPopupMenuItemBuilder popupMenuItemBuilder;
	
	public AutoConfigPopupFactoryFactory(AutoConfigPopupMenuItemBuilder menuItemBuilder, IActiveElementProvider activeElementProvider) 
	{
		super(activeElementProvider);
		this.popupMenuItemBuilder = menuItemBuilder;
	}

	public IPopupFactory create()
	{
		// A null from the base passes through the cast unchanged; any other result must be an
		// AbstractPopupFactory.
		AbstractPopupFactory popupFactory = (AbstractPopupFactory)super.create();
		
		if(popupFactory != null)
		{
			return popupFactory;
		}
		
		// the base factory has no popup for this element, so try the profile popups
		ManagedElement activeElement = activeElementProvider.getActiveElement();
		
		// The container test comes first, so an element matching both kinds gets the container
		// factory.
		if(activeElement instanceof ProfileContainerElement)
		{
			popupFactory = new AutoConfigProfileContainerPopupFactory(popupMenuItemBuilder);
		}
		else if(activeElement instanceof Profile)
		{
			popupFactory = new AutoConfigProfilePopupFactory(popupMenuItemBuilder);
		}
		
		// Null when the element is neither kind, so the caller gets no factory and no popup.
		return popupFactory;	
	}
}
