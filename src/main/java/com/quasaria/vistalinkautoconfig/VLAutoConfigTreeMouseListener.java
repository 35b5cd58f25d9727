/*
 * Tree mouse listener for the AutoConfig view. It passes its four collaborators unchanged to
 * VLTreeMouseListener and adds no behavior of its own, so all click and popup handling is
 * inherited.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.managers.click.IClickActionManager;
import com.quasaria.vistalinkpro.VLTreeMouseListener;
import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.menu.popup.PopupHandler;

public class VLAutoConfigTreeMouseListener extends VLTreeMouseListener {

    public VLAutoConfigTreeMouseListener(IActiveElementProvider activeElementProvider,
                                  ISelectionProvider selectionProvider,
                                  IClickActionManager clickActionManager,
                                  PopupHandler popupHandler) {

        super(activeElementProvider, selectionProvider, clickActionManager, popupHandler);
    }
}
