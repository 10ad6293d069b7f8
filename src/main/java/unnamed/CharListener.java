/*
 * Symbol picker that puts each chosen symbol at the edit field's cursor via insertChar.
 */
package unnamed;

final class CharListener extends SymbolPicker
{
  private final EditField editor;
  
  CharListener(EditField editField)
  {
    this.editor = editField;
  }
  
  public final void onSymbolChosen(char symbol)
  {
    this.editor.insertChar(symbol);
  }
}
