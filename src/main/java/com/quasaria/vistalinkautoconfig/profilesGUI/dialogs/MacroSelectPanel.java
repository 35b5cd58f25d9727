/*
 * Builds a Swing panel with three lists in which the user assembles the crosspoints, DVLs and
 * macros that belong to a profile. The constructor lays out the lists and buttons, then fills each
 * list from the profile it was given. New entries come from the external selection provider,
 * either through the Add button or by a drop onto any of the lists. addElement sends each element
 * to the list for its type and rejects duplicates. Remove and Clear Selections act on all three
 * lists at once, and getProfileManagedElementList gathers the lists back into
 * ProfileManagedElement wrappers for the caller.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.prod.gui.ClientColors;
import com.quasaria.prod.model.Crosspoint;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.ManagedMacro;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.ProfileManagedElement;
import com.quasaria.prod.model.builder.IdentifierFactory;
import com.quasaria.prod.model.dvl.Dvl;
import com.quasaria.resource.image.ModelElementImageConstants;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel list for selecting of crosspoints, DVLs and macros in profile
 * 
 */
public class MacroSelectPanel extends JPanel implements DropTargetListener
{

    /**
     * The buttons line up along the bottom edge, right-aligned by the flow layout that initGUI
     * sets.
     */
    private JPanel buttonsPanel = new JPanel();
    private FlowLayout buttonsPanelFlowlayout = new FlowLayout();
    JButton removeButton = new JButton();
    JButton addButton = new JButton();
    JButton clearSelectionButton = new JButton();
    /**
     * The outer split holds the crosspoint list on its left and the nested DVL/macro split on its
     * right.
     */
    private JSplitPane mainSplitPanel = new JSplitPane();
    /**
     * Declared as JPanel but always assigned an ElementPanel in initElementsPanels, which is why
     * every use casts it; the same holds for dvlsPanel and macrosPanel.
     */
    private JPanel crossPanel;
    private JSplitPane dvlMacroSplitPanel = new JSplitPane();
    private JPanel dvlsPanel;
    private JPanel macrosPanel;
    private JPanel viewContainer = new JPanel();

    /**
     * Raw Vector of ConfigSelectPanelListener registrations; duplicates are allowed because add
     * does not check membership.
     */
    private Vector listListeners = new Vector();
    /**
     * Profile whose stored elements fill the lists at construction; when it is null the lists
     * start empty.
     */
    private Profile mCurProfile = null;
    /**
     * Source of the element that both the Add button and drops act on.
     */
    private ISelectionProvider selectionProvider;
    /**
     * Owner of the error dialogs and holder of the tree whose droppable flag the drag callbacks
     * toggle.
     */
    private VLBaseFrame mainFrame;

    /**
     * initGUI must run before updateElementsPanels, because the latter casts and fills the
     * ElementPanels that initGUI creates through initElementsPanels.
     */
    public MacroSelectPanel(Profile curProfile, ISelectionProvider selectionProvider, VLBaseFrame mainFrame)
    {
        super(new BorderLayout());
        mCurProfile = curProfile;
        this.selectionProvider = selectionProvider;
        this.mainFrame = mainFrame;
        initGUI();
        updateElementsPanels();
    }

    private void initGUI()
    {
        // Both split panes use a resize weight of 0.5, so extra width is shared out in halves:
        // widening by 100 pixels gives 50 to crosspoints and 25 each to DVLs and macros.
        this.setPreferredSize(new Dimension(300, 300));
        this.setLayout(new BorderLayout());

        removeButton.setText("Remove");
        removeButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                removeButton_actionPerformed(e);
            }
        });
        addButton.setMnemonic('A');
        addButton.setText("    Add    ");
        addButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                addButton_actionPerformed(e);
            }
        });

        clearSelectionButton.setMnemonic('C');
        clearSelectionButton.setText("Clear Selections");
        clearSelectionButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                clearSelectionButton_actionPerformed(e);
            }
        });

        buttonsPanel.setLayout(buttonsPanelFlowlayout);
        buttonsPanelFlowlayout.setAlignment(FlowLayout.RIGHT);
        buttonsPanel.add(clearSelectionButton, null);
        buttonsPanel.add(addButton, null);
        buttonsPanel.add(removeButton, null);

        // The element panels have to exist before the split panes below add them.
        initElementsPanels();

        mainSplitPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        mainSplitPanel.setOneTouchExpandable(true);
        mainSplitPanel.setResizeWeight(0.5);
        mainSplitPanel.add(crossPanel, JSplitPane.LEFT);
        mainSplitPanel.add(dvlMacroSplitPanel, JSplitPane.RIGHT);

        dvlMacroSplitPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        dvlMacroSplitPanel.setOneTouchExpandable(true);
        dvlMacroSplitPanel.setResizeWeight(0.5);
        dvlMacroSplitPanel.add(dvlsPanel, JSplitPane.LEFT);
        dvlMacroSplitPanel.add(macrosPanel, JSplitPane.RIGHT);

        // The view container holds the split panes in its centre and the button row beneath them.
        this.add(viewContainer, BorderLayout.CENTER);
        viewContainer.setLayout(new BorderLayout());
        viewContainer.add(mainSplitPanel, BorderLayout.CENTER);
        viewContainer.add(buttonsPanel, BorderLayout.SOUTH);
    }

    /**
     * Each ElementPanel registers this panel as its list's drop listener, so whichever list
     * receives a drop, addElement does the routing by element type.
     */
    private void initElementsPanels()
    {
        crossPanel = new ElementPanel("Crosspoints", ModelElementImageConstants.CROSSPOINT_SUPERNODE_IMAGE, this);

        dvlsPanel = new ElementPanel("DVLs", ModelElementImageConstants.DVL_SUPERNODE_IMAGE, this);

        macrosPanel = new ElementPanel("Macros", ModelElementImageConstants.MACRO_SUPERNODE_IMAGE, this);

    }

    /**
     * Copies the profile's stored crosspoints, DVLs and macros into their lists. Each getter is
     * called once to test for emptiness and again to fetch the vector.
     */
    private void updateElementsPanels()
    {
        if (mCurProfile != null)
        {
            Vector listElement = null;

            if (!mCurProfile.getAllCrosspoints().isEmpty())
            {
                listElement = mCurProfile.getAllCrosspoints();
                addElementsToPanel((ElementPanel) crossPanel, listElement);
            }
            if (!mCurProfile.getAllDVLs().isEmpty())
            {
                listElement = mCurProfile.getAllDVLs();
                addElementsToPanel((ElementPanel) dvlsPanel, listElement);
            }
            if (!mCurProfile.getAllMacros().isEmpty())
            {
                listElement = mCurProfile.getAllMacros();
                addElementsToPanel((ElementPanel) macrosPanel, listElement);
            }
        }
    }

    /**
     * Entries are cast to ProfileManagedElement, so the vector must hold only that type or nulls.
     * Null entries are skipped, and an entry whose element is already listed is dropped without
     * notice because the boolean from addElementToList is ignored.
     */
    private void addElementsToPanel(ElementPanel panel, Vector listElements)
    {
        for (int index = 0; index < listElements.size(); index++)
        {
            ProfileManagedElement elementToAdd = (ProfileManagedElement) listElements.get(index);

            if (elementToAdd != null)
            {
                panel.addElementToList(elementToAdd);
            }
        }
    }

    public void addConfigSelectPanelListener(ConfigSelectPanelListener listener)
    {
        listListeners.add(listener);
    }

    /**
     * Vector.remove drops only the first matching registration, so a listener added twice must be
     * removed twice.
     */
    public void removeConfigSelectPanelListener(ConfigSelectPanelListener listener)
    {
        listListeners.remove(listener);
    }

    /**
     * True when at least one of the three lists holds an entry.
     */
    public boolean isProfileManagedElements()
    {
        if ((((ElementPanel) crossPanel).isElements() || ((ElementPanel) dvlsPanel).isElements() || ((ElementPanel) macrosPanel)
                .isElements()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Results come out in a fixed order: all crosspoints, then DVLs, then macros, each in list
     * order. Each entry is a fresh wrapper from getProfileManagedElement, so an element for which
     * no identifier or type can be produced appears as null.
     */
    public Vector getProfileManagedElementList()
    {
        Vector list = new Vector();
        if (((ElementPanel) crossPanel).isElements())
        {
            list.addAll(((ElementPanel) crossPanel).getAllElements());
        }
        if (((ElementPanel) dvlsPanel).isElements())
        {
            list.addAll(((ElementPanel) dvlsPanel).getAllElements());
        }
        if (((ElementPanel) macrosPanel).isElements())
        {
            list.addAll(((ElementPanel) macrosPanel).getAllElements());
        }
        return list;
    }

    public void destroyPanel()
    {}

    /**
     * Adds whatever is first in the selection provider's selection; nothing is read from the lists
     * themselves.
     */
    void addButton_actionPerformed(ActionEvent e)
    {
        ManagedElement node = getDraggedElement();

        if (node != null)
        {
            addElement(node);
        } else
        {
            // Shown when the selection is empty or its first item is not a supported type.
            JOptionPane.showMessageDialog(mainFrame, "You can not add this selected element.", "Add Element",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each list allows only a single selection, so one click removes up to three entries, one from
     * each list that has a selected item.
     */
    void removeButton_actionPerformed(ActionEvent e)
    {

        // The check runs first so that a click with nothing selected shows a message instead of
        // doing nothing.
        if (!isSelectedElementOnPanel())
        {
            JOptionPane.showMessageDialog(mainFrame, "You have to select element for removing.", "Remove Element",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        ((ElementPanel) macrosPanel).removeSelectedElement();
        ((ElementPanel) crossPanel).removeSelectedElement();
        ((ElementPanel) dvlsPanel).removeSelectedElement();
    }

    /**
     * Reads each list's current selected index, so the result reflects the selections as they
     * stand when the button is pressed.
     */
    private boolean isSelectedElementOnPanel()
    {
        if (((ElementPanel) macrosPanel).isSelectedElement() || ((ElementPanel) crossPanel).isSelectedElement()
                || ((ElementPanel) dvlsPanel).isSelectedElement())
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Clearing is queued separately for each list and skipped for any list that is empty.
     */
    void clearSelectionButton_actionPerformed(ActionEvent e)
    {
        ((ElementPanel) macrosPanel).removeSelection();
        ((ElementPanel) crossPanel).removeSelection();
        ((ElementPanel) dvlsPanel).removeSelection();
    }

    /**
     * Sets the flag on the main frame's tree while a drag hovers over a list; dragExit clears it
     * when the drag leaves.
     */
    public void dragEnter(DropTargetDragEvent dtde)
    {
        mainFrame.getTree().setIsDroppableTarget(true);
    }

    public void dragExit(DropTargetEvent dte)
    {
        mainFrame.getTree().setIsDroppableTarget(false);
    }

    public void dragOver(DropTargetDragEvent dtde)
    {}

    public void dropActionChanged(DropTargetDragEvent dtde)
    {}

    /**
     * The transferred data is not read from the event. The element comes from the selection
     * provider exactly as with the Add button, so dropping a selected macro onto the Crosspoints
     * list still puts it in the Macros list.
     */
    public void drop(DropTargetDropEvent dtde)
    {
        ManagedElement node = getDraggedElement();

        if (node != null)
        {
            addElement(node);
        } else
        {
            JOptionPane.showMessageDialog(mainFrame, "You can not add this element.", "Add Element",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The element is first converted to a ProfileManagedElement; if the identifier factory cannot
     * produce both an ID and a type, the element is ignored without a message. Otherwise the
     * element's class picks the list, and a false return from addElementToList means an entry with
     * the same UID is already there.
     */
    private void addElement(ManagedElement node)
    {
        ProfileManagedElement elementToAdd = getProfileManagedElement(node);

        if (elementToAdd == null)
        {
            return;
        } else if (node instanceof ManagedMacro)
        {
            if (!((ElementPanel) macrosPanel).addElementToList(elementToAdd))
            {
                showErrorMessage(((ManagedMacro) node).getName());
            }
        } else if (node instanceof Crosspoint)
        {
            // Open-ended crosspoints are rejected before the duplicate check, so they never reach
            // the list.
            if (((Crosspoint) node).isCrosspointOpenEnded())
            {
                JOptionPane.showMessageDialog(mainFrame,
                        "This crosspoint does not have an input inctance." + "Only folly mapped crosspoints can be used",
                        "Add Element", JOptionPane.ERROR_MESSAGE);

                return;
            } else if (!((ElementPanel) crossPanel).addElementToList(elementToAdd))
            {
                showErrorMessage(((Crosspoint) node).getName());
            }
        } else if (node instanceof Dvl)
        {
            if (!((ElementPanel) dvlsPanel).addElementToList(elementToAdd))
            {
                showErrorMessage(((Dvl)node).getName());
            }
        }
    }

    /**
     * One duplicate-entry dialog shared by all three element kinds.
     */
    private void showErrorMessage(String elementName)
    {
        JOptionPane.showMessageDialog(mainFrame,
                "You can not add this element." + "This element is already present.", "Add Element",
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Only the first item of the selection is considered, and later items are ignored. It is
     * returned when it is a Crosspoint, a Dvl, or a ManagedMacro that is also a ManagedElement.
     * Anything else, an empty selection or a null vector yields null.
     */
    private ManagedElement getDraggedElement()
    {
        Vector selectedElements = selectionProvider.getSelectedManagerElements();

        if ((selectedElements != null) && (!selectedElements.isEmpty()))
        {
            Object selectedElement = selectedElements.get(0);
            if ((selectedElement instanceof ManagedElement) && (selectedElement instanceof ManagedMacro)
                    || (selectedElement instanceof Crosspoint) || (selectedElement instanceof Dvl))
            {
                return (ManagedElement) selectedElements.get(0);
            }
            return null;
        } else
        {
            return null;
        }
    }

    /**
     * Wraps a model element with the identifier and type descriptor from IdentifierFactory, or
     * returns null if either is null. It is public because ElementPanel.getAllElements also calls
     * it through its mainPanel reference.
     */
    public ProfileManagedElement getProfileManagedElement(ManagedElement node)
    {
        String loadedElementUID = IdentifierFactory .produceIdentifier(node);
        String loadedElementType = IdentifierFactory .produceTypeDescriptor(node);
        if (loadedElementUID != null && loadedElementType != null)
        {
            return new ProfileManagedElement(loadedElementType, loadedElementUID, node);
        }

        return null;
    }

    /**
     * One titled list with its own drop target. Its model stores the raw ManagedElement of each
     * entry, not the wrapper, and getAllElements rebuilds the wrappers on demand.
     */
    private class ElementPanel extends JPanel
    {
        private JScrollPane showElementScrollPane = new JScrollPane();
        private JList elementsList;
        private DefaultListModel elementsListModel;
        private JLabel elementTextLabel = new JLabel();
        private ImageIcon icon;
        private JPanel labelPanel = new JPanel();
        private MacroSelectPanel mainPanel;
        private DropTarget dropTarget;
        private String title;

        public ElementPanel(String title, ImageIcon icon, MacroSelectPanel mainPanel)
        {
            this.title = title;
            this.icon = icon;
            this.mainPanel = mainPanel;
            initGui();
        }

        private void initGui()
        {
            elementsList = new JList();
            FlowLayout labelPanelFlowLayout = new FlowLayout();
            labelPanel.setLayout(labelPanelFlowLayout);
            labelPanelFlowLayout.setAlignment(FlowLayout.CENTER);

            showElementScrollPane = new JScrollPane();
            elementTextLabel.setIcon(icon);
            elementTextLabel.setText(title);

            labelPanel.add(elementTextLabel, null);
            // Single selection lets the Remove button treat each list's selected index as the one
            // entry to delete.
            elementsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // The text comes from the default renderer and only the icon is replaced, chosen by
            // the value's model type; values of any other type keep the default look.
            elementsList.setCellRenderer(new DefaultListCellRenderer()
            {
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                		boolean cellHasFocus)
                {
                    Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                    if (value instanceof ManagedElement)
                    {
                        ManagedElement me = (ManagedElement) value;

                        if (me instanceof Crosspoint)
                        {
                            setIcon(ModelElementImageConstants.CROSSPOINT_SUPERNODE_IMAGE);
                        } else if (me instanceof Dvl)
                        {
                            setIcon(ModelElementImageConstants.DVL_SUPERNODE_IMAGE); 
                        } else if (me instanceof ManagedMacro)
                        {
                            setIcon(ModelElementImageConstants.MACRO_SUPERNODE_IMAGE);
                        }
                    }

                    return c;
                }
            });

            elementsListModel = new DefaultListModel();
            elementsList.setModel(elementsListModel);

            elementsList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {

                public void valueChanged(ListSelectionEvent e)
                {
                }
            });

            showElementScrollPane.getViewport().add(elementsList);

            // If adding the listener throws TooManyListenersException, the trace is printed and
            // the list is still given the target.
            dropTarget = new DropTarget();
            try
            {
                dropTarget.addDropTargetListener(mainPanel);
            } catch (TooManyListenersException e1)
            {
                e1.printStackTrace();
            } // end of catch
            elementsList.setDropTarget(dropTarget);
            elementsList.setBackground(ClientColors.defaultClientBackground);

            this.setLayout(new BorderLayout());
            this.add(labelPanel, BorderLayout.NORTH);
            this.add(showElementScrollPane, BorderLayout.CENTER);

            this.setBackground(ClientColors.defaultClientBackground);

        }

        /**
         * Returns false and leaves the model unchanged when hasElement finds a match; otherwise
         * appends the underlying model element at the end.
         */
        private boolean addElementToList(ProfileManagedElement element)
        {
            if (hasElement(element))
            {
                return false;
            } else
            {
                elementsListModel.addElement(element.getProfileManagedElement());
                return true;
            }
        }

        /**
         * Matches by UID only between elements of the same kind, so a macro and a DVL with equal
         * UIDs are not treated as duplicates.
         */
        private boolean hasElement(ProfileManagedElement element)
        {
            ManagedElement manElement = element.getProfileManagedElement();

            for (int index = 0; index < elementsListModel.getSize(); index++)
            {
                ManagedElement tmpElement = (ManagedElement) elementsListModel.get(index);

                if (tmpElement instanceof ManagedMacro && manElement instanceof ManagedMacro)
                {
                    ManagedMacro macro = (ManagedMacro) tmpElement;

                    if (macro.getUID().equals(((ManagedMacro) manElement).getUID()))
                    {
                        return true;
                    }
                } else if (tmpElement instanceof Crosspoint && manElement instanceof Crosspoint)
                {
                    Crosspoint crosspoint = (Crosspoint) tmpElement;

                    if (crosspoint.getUID().equals(((Crosspoint) manElement).getUID()))
                    {
                        return true;
                    }
                } else if (tmpElement instanceof Dvl && manElement instanceof Dvl)
                {
                    Dvl dvl = (Dvl) tmpElement;

                    if (dvl.getUID().equals(((Dvl) manElement).getUID()))
                    {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * The clear is posted to the Swing event queue rather than done at once.
         */
        private void removeSelection()
        {
            if (elementsListModel.size() > 0)
            {
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        elementsList.clearSelection();
                    }
                });
            }
        }

        private int getSelectedIndexFromList()
        {
            return elementsList.getSelectedIndex();
        }

        /**
         * The index is read now but removal is deferred to the event queue; a true result only
         * means that a selection existed at call time.
         */
        private boolean removeSelectedElement()
        {
            boolean result = false;
            final int selectedIndex = getSelectedIndexFromList();

            if (selectedIndex != -1)
            {
                result = true;

                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        // Removal uses the captured index, so the entry that sits at that position
                        // when the task runs is the one removed.
                        elementsListModel.remove(selectedIndex);
                    }

                });
            }

            return result;
        }

        private boolean isSelectedElement()
        {
            if (getSelectedIndexFromList() != -1)
            {
                return true;
            } else
            {
                return false;
            }
        }

        /**
         * True when the list model has at least one entry.
         */
        private boolean isElements()
        {
            if (elementsListModel.size() > 0)
            {
                return true;
            } else
            {
                return false;
            }
        }

        /**
         * Builds a new wrapper for each listed element, in list order, through the outer panel.
         */
        private Vector getAllElements()
        {
            Vector list = new Vector();
            for (int i = 0; i < elementsListModel.getSize(); i++)
            {
                list.add(mainPanel.getProfileManagedElement((ManagedElement) elementsListModel.get(i)));
            }
            return list;
        }

        /**
         * Unhooks the outer panel from this list's drop target and removes the child components;
         * the entries in the list model are left as they are.
         */
        private void destroy()
        {
            dropTarget.removeDropTargetListener(mainPanel);
            elementsList.setDropTarget(null);
            elementsList.removeAll();
            this.removeAll();
        }
    }

    /**
     * Tears down the three lists in turn, starting with macros.
     */
    public void destroy()
    {
        ((ElementPanel) macrosPanel).destroy();
        ((ElementPanel) crossPanel).destroy();
        ((ElementPanel) dvlsPanel).destroy();
    }
}
