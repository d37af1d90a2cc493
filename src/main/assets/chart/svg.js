// Shared by the chart pages (bar.html, line.html): appends an SVG element with its attributes and text.
function add(svg, name, attrs, text) {
    var e = document.createElementNS('http://www.w3.org/2000/svg', name);
    for (var k in attrs) e.setAttribute(k, attrs[k]);
    if (text !== undefined) e.textContent = text;
    svg.appendChild(e);
}
