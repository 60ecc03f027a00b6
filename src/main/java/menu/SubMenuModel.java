package menu;

/**
 * A menu opened from an item of another menu.
 */
public interface SubMenuModel extends MenuModel {
}
